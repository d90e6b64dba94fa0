/*
 * A graph node holding a name, its outgoing Edges, and the search state that PathFinder reads and
 * writes: distance, predecessor and visited flag. Ordering compares distances only, which the
 * priority queue relies on.
 */
package com.normeria.controller.dijkstra_algo;

import java.util.ArrayList;
import java.util.List;

public class Vert implements Comparable<Vert>{
    private String name;
    private List<Edge> List;
    /**
     * Starts at Double.MAX_VALUE so any real path length compares smaller. This value marks a node
     * as not yet reached.
     */
    private double dist = Double.MAX_VALUE;
    private Vert pr;
    private boolean visited;

    public Vert(String NameOfTheStop) {
        this.name = NameOfTheStop;
        this.List = new ArrayList<Edge>();
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public boolean Visited() {
        return visited;
    }

    /**
     * Equal distances compare as 0 whatever the names, so ties have no defined order.
     */
    public int compareTo(Vert stop) {
        return Double.compare(this.dist, stop.getDist());
    }

    public void addNeighbour(Edge o) {
        this.List.add(o);
    }

    public List<Edge> getList() {
        return List;
    }

    public void setList(List<Edge> List) {
        this.List = List;
    }

    public Vert getPr() {
        return pr;
    }

    public void setPr(Vert pr) {
        this.pr = pr;
    }

    public double getDist() {
        return dist;
    }

    public void setDist(double dist) {
        this.dist = dist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
