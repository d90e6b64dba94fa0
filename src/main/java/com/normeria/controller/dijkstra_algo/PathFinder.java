/*
 * Runs Dijkstra's shortest-path search over Vert nodes linked by weighted Edges. Each reached
 * node's distance and predecessor are written into the Vert itself. getShortestP then walks those
 * predecessor links back from a target, so ShortestP must run first. Visited flags and distances
 * stay on the nodes, so one run's state carries into the next.
 */
package com.normeria.controller.dijkstra_algo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

public class PathFinder {
    public void ShortestP(Vert source){
        source.setDist(0);
        PriorityQueue<Vert> pq = new PriorityQueue<Vert>();
        pq.add(source);
        source.setVisited(true);
        while(!pq.isEmpty()){
            Vert u = pq.poll();
            for (Edge e : u.getList()){
                Vert target = e.getTargetVert();
                if (!target.Visited()){
                    double newDistance = u.getDist() + e.getWeight();

                    if (newDistance < target.getDist()) {
                        // PriorityQueue does not reorder an element whose key changes, so the
                        // target is removed before its distance is lowered and added again
                        // afterwards.
                        pq.remove(target);
                        target.setDist(newDistance);
                        target.setPr(u);
                        pq.add(target);
                    }
                } }
            u.setVisited(true);
        } }

    public List<Vert>  getShortestP(Vert target){
        List<Vert> path = new ArrayList<Vert>();
        // Following pr from the target gives target..source, and reversing gives source-first
        // order. An unreached target has no predecessor, so the path is just that target.
        for (Vert v = target; v != null; v = v.getPr())
            path.add(v);

        Collections.reverse(path);
        return path;
    }

}
