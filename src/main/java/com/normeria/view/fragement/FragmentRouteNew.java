/*
 * Finds a route between the two station ids in the hosting activity's intent by building a graph
 * of every station and running PathFinder over it. Each station's connected-station list becomes
 * unit-weight edges between Vert objects. The ids on the shortest path are then looked up one by
 * one. Line colours are filled in around stations on line id "3" while changes are counted, and
 * the counts and the list are shown through ActivityRoute's static views and a RecyclerView.
 */
package com.normeria.view.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.R;
import com.normeria.controller.dijkstra_algo.Edge;
import com.normeria.controller.dijkstra_algo.PathFinder;
import com.normeria.controller.dijkstra_algo.Vert;
import com.normeria.model.bean.BeanStation;
import com.normeria.model.db_helper.TblRouteDetails;
import com.normeria.model.db_helper.TblStation;
import com.normeria.view.activity.ActivityRoute;
import com.normeria.view.adapter.AdapterRouteStationList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentRouteNew extends Fragment {

    String sourceStationText, destinationStationText;
    int sourceStationId, destinationStationId;
    private AdapterRouteStationList routeAdapter;
    private RecyclerView rvRouteStation;
    TblRouteDetails routeDetailsDb;
    TblStation stationDb;

    ArrayList<BeanStation> routeStations = new ArrayList<>();
    ArrayList<BeanStation> allStations = new ArrayList<>();


    String  sortOrder = "ASC";

    /**
     * Maps each station id to its comma-separated list of connected ids, in the order
     * getAllMetroStation returns the stations; a repeated id keeps only its last list.
     */
    LinkedHashMap<String, String> stationConnections = new LinkedHashMap<>();
    /**
     * One vertex per station id; edges are wired by id through this map, and the source and
     * destination are looked up from the intent strings.
     */
    HashMap<String, Vert> verticesByStation = new HashMap<>();
    ArrayList<Vert> vertexList = new ArrayList<>();

    void init(View view) {
        rvRouteStation = view.findViewById(R.id.fragment_route_rv_station_list);
        sourceStationText = getActivity().getIntent().getStringExtra("SourceStation");
        destinationStationText = getActivity().getIntent().getStringExtra("DestinationStation");
        sourceStationId = Integer.parseInt(sourceStationText);
        destinationStationId = Integer.parseInt(destinationStationText);
        Log.d("StationID", sourceStationText + "=" + destinationStationText);
        routeDetailsDb = new TblRouteDetails(getActivity());
        stationDb = new TblStation(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        init(view);
        sourceStationId = Integer.parseInt(sourceStationText);
        destinationStationId = Integer.parseInt(destinationStationText);

        /*Graph*/
        allStations = stationDb.getAllMetroStation();
        for(int j=0; j<allStations.size(); j++){
            stationConnections.put(allStations.get(j).getStationID(),allStations.get(j).getConnectedStation());
        }
        for (Map.Entry mapElement : stationConnections.entrySet()) {
            Vert vert = new Vert(mapElement.getKey().toString());
            verticesByStation.put(mapElement.getKey().toString(), vert);
        }

        // Each listed neighbour gets an edge of weight 1.0 from this vertex, so path length counts
        // hops. Ids are split on commas without trimming, so they must match the keys exactly.
        for (Map.Entry mapElement : stationConnections.entrySet()) {
            Vert vertex = verticesByStation.get(mapElement.getKey().toString());
            String[] strArrConnections = mapElement.getValue().toString().split(",");

            for (int j = 0; j < strArrConnections.length; j++) {
                vertex.addNeighbour(
                        new Edge(1.0, vertex,
                                verticesByStation.get(strArrConnections[j])));
            }

        }
        PathFinder pathFinder = new PathFinder();
        // ShortestP runs from the source before getShortestP reads the path to the destination.
        // The path's string form has its brackets stripped and is split on commas, and each piece
        // is trimmed before it is looked up.
        pathFinder.ShortestP(verticesByStation.get(sourceStationText));
        String result = pathFinder.getShortestP(verticesByStation.get(destinationStationText)).toString();
        result = result.replace("[", "");
        result = result.replace("]", "");
        Log.d("Shortest", result);
        /*Shortest*/
        String[] strRoutes = result.split(",");

        // The field outlives the view, so it is cleared before a recreated view refills it.
        routeStations.clear();
        for (int index = 0; index<strRoutes.length; index++){
            // The first and last ids on the path are passed as the route's source and destination.
            BeanStation routeStationDetails = stationDb.getMetroStationDetailsByID(strRoutes[index].trim(),Integer.parseInt(strRoutes[0].trim()),Integer.parseInt(strRoutes[strRoutes.length-1].trim()));
            routeStations.add(routeStationDetails);
        }

        /*Counting Changes*/
        int changeCount = 0;
        // A station with line id "3" takes its line colours from its neighbours. The first such
        // station takes the next station's top colour as its bottom, the last takes the previous
        // station's top colour as its top, and an interior one takes both. An interior one counts
        // as a change when the stations on either side have different line ids, so line ids 1, 3,
        // 2 count one change.
        for(int index=0; index<routeStations.size();index++){
            if(routeStations.get(index).getLineID().equalsIgnoreCase("3")){
                if(index == 0){
                    routeStations.get(index).setBottomLineColor(routeStations.get(index+1).getTopLineColor());
                }else if (index == routeStations.size()-1){
                    routeStations.get(index).setTopLineColor(routeStations.get(index-1).getTopLineColor());
                }else {
                    routeStations.get(index).setTopLineColor(routeStations.get(index-1).getTopLineColor());
                    routeStations.get(index).setBottomLineColor(routeStations.get(index+1).getTopLineColor());
                    if(!routeStations.get(index-1).getLineID().equalsIgnoreCase(routeStations.get(index+1).getLineID())){
                        changeCount ++;
                    }
                }
            }
        }
        // The totals go to ActivityRoute's static text views.
        ActivityRoute.tvChange.setText(String.valueOf(changeCount));
        ActivityRoute.tvStation.setText(String.valueOf(routeStations.size()));

        routeAdapter = new AdapterRouteStationList(routeStations, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rvRouteStation.setLayoutManager(layoutManager);
        rvRouteStation.setItemAnimator(new DefaultItemAnimator());
        rvRouteStation.setAdapter(routeAdapter);
        routeAdapter.notifyDataSetChanged();

        return view;
    }
}
