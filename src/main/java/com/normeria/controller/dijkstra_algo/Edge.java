package com.normeria.controller.dijkstra_algo;

/**
 * A directed edge of the route graph; the start vertex is the one whose list holds it.
 */
public class Edge {
    private double weight;
    private Vert targetVert;

    public Edge(double weight, Vert startVert, Vert targetVert) {
        this.weight = weight;
        this.targetVert = targetVert;
    }

    public double getWeight() {
        return weight;
    }

    public Vert getTargetVert() {
        return targetVert;
    }
}
