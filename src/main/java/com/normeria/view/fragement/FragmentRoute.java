/*
 * Builds and shows the ordered station list for a journey between the two station ids passed in
 * the hosting activity's intent. init reads the ids and opens the route and station tables.
 * onCreateView then asks the route table for the station sequences linking the pair and walks
 * either one sequence, or two joined at station id 11, fetching each station's details. It then
 * fixes the line colours around id 11, writes the change and station counts into ActivityRoute's
 * static text views, and binds the list to a RecyclerView.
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
import com.normeria.controller.utility.LogD;
import com.normeria.model.bean.BeanInBetweenStation;
import com.normeria.model.bean.BeanStation;
import com.normeria.model.db_helper.TblRouteDetails;
import com.normeria.model.db_helper.TblStation;
import com.normeria.view.activity.ActivityRoute;
import com.normeria.view.adapter.AdapterRouteStationList;

import java.util.ArrayList;

public class FragmentRoute extends Fragment {

    /**
     * Station ids arrive as decimal strings in the hosting activity's intent and are kept both as
     * text and as parsed ints.
     */
    String sourceStationText, destinationStationText;
    int sourceStationId, destinationStationId;
    private AdapterRouteStationList routeAdapter;
    private RecyclerView rvRouteStation;
    TblRouteDetails routeDetailsDb;
    TblStation stationDb;

    /**
     * Ordered stations of the route from source to destination, handed to the adapter; only the
     * one-sequence and two-sequence branches of onCreateView assign it.
     */
    ArrayList<BeanStation> stations;


    String  sortOrder = "ASC";

    /**
     * Must run before anything reads the ids or tables; a missing or non-numeric extra makes
     * Integer.parseInt throw NumberFormatException, so no view is built.
     */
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
        LogD.d("Forloop-sourceStationID", sourceStationId+"");
        LogD.d("Forloop-destinationStationID", destinationStationId+"");

        ArrayList<BeanStation> routeSequence = new ArrayList<>();

        // Ids go in as destination first, then source. Each returned entry holds a dash-separated
        // sequence of station ids: one entry means both stations lie on one sequence, two mean the
        // route crosses from one sequence to the other.
        ArrayList<BeanInBetweenStation> routeStationsList = routeDetailsDb.getAllStationListBetween(destinationStationId + "", sourceStationId + "");
        LogD.d("Forloop-StationSequence_size", routeStationsList.size()+"");
        // An index stays 0 when its id is not found, since every scan starts at k = 1 and never
        // records position 0.
        int i = 0, fromIndex = 0, toIndex = 0;

        if (routeStationsList.size() == 1) {
            String[] strStationSequence1 = routeStationsList.get(0).getStationList().split("-");

            // Element 0 of the split sequence is skipped, so only positions 1 and up can match.
            // Example: "x-4-5-6-7" with source 6 and destination 4 gives fromIndex 3 and toIndex
            // 1.
            for (int k = 1; k < strStationSequence1.length; k++) {
                if (Integer.parseInt(strStationSequence1[k]) == sourceStationId) {
                    fromIndex = k;
                }
                if(Integer.parseInt(strStationSequence1[k]) == destinationStationId){
                    toIndex = k;
                }
            }
            // Walk whichever way leads from source to destination, both ends inclusive; in the
            // example the descending loop adds indices 3, 2, 1, giving stations 6, 5, 4.
            if(fromIndex > toIndex){
                for(int index=fromIndex; index>=toIndex; index--){
                    int stationId = Integer.parseInt(strStationSequence1[index]);
                    routeSequence.add(stationDb.getMetroStationDetailsByID(stationId + "",sourceStationId,destinationStationId));
                }
                stations = routeSequence;
            }else{
                for(int index=fromIndex; index<=toIndex; index++){
                    int stationId = Integer.parseInt(strStationSequence1[index]);
                    routeSequence.add(stationDb.getMetroStationDetailsByID(stationId + "",sourceStationId, destinationStationId));
                }
                stations = routeSequence;
            }

        } else if (routeStationsList.size() == 2) {
            String[] strStationSequence1 = routeStationsList.get(0).getStationList().split("-");
            String[] strStationSequence2 = routeStationsList.get(1).getStationList().split("-");
            i = 1;
            boolean isRight = false;

            String[] str1 = null;
            String[] str2 = null;
            int intChangeMarjesticIndex1 = 0, intChangeMarjesticIndex2 = 0;
            int intSourceSequenceIndex = 0, intDestinationSequenceIndex = 0;

            // The first sequence must be the one containing the source station
            while (i < strStationSequence1.length) {
                if (Integer.parseInt(strStationSequence1[i]) == sourceStationId) {
                    isRight = true;
                    break;
                }
                i++;
            }
            // When the source is found in neither sequence, the second one is used as str1.
            if(isRight) {
                str1 = strStationSequence1;
                str2 = strStationSequence2;
            } else {
                str1 = strStationSequence2;
                str2 = strStationSequence1;
            }

            // Station id 11 is where the two sequences meet, so its position is recorded in each,
            // alongside the source in str1 and the destination in str2.
            for (int k = 1; k < str1.length; k++) {
                if (Integer.parseInt(str1[k]) == sourceStationId) {
                    intSourceSequenceIndex = k;
                }
                if (Integer.parseInt(str1[k]) == 11) {
                    intChangeMarjesticIndex1 = k;
                }
            }

            for (int k = 1; k < str2.length; k++) {
                if (Integer.parseInt(str2[k]) == destinationStationId) {
                    intDestinationSequenceIndex = k;
                }
                if (Integer.parseInt(str2[k]) == 11) {
                    intChangeMarjesticIndex2 = k;
                }
            }

            // The first leg runs from the source toward id 11 and stops just before it, so that
            // station is added only once, by the second leg. Example: str1 "a-3-7-11" with source
            // 3 covers indices 1 and 2, adding 3 and 7.
            if(intSourceSequenceIndex > intChangeMarjesticIndex1){
                for(int index=intSourceSequenceIndex; index>intChangeMarjesticIndex1; index--){
                    int stationId = Integer.parseInt(str1[index]);
                    routeSequence.add(stationDb.getMetroStationDetailsByID(stationId + "",sourceStationId, destinationStationId));
                }
            }else {
                for(int index=intSourceSequenceIndex; index<intChangeMarjesticIndex1; index++){
                    int stationId = Integer.parseInt(str1[index]);
                    routeSequence.add(stationDb.getMetroStationDetailsByID(stationId + "",sourceStationId, destinationStationId));
                }
            }

            // The second leg starts at id 11 and ends at the destination inclusive. Continuing the
            // example, str2 "b-11-20-21" with destination 21 adds 11, 20 and 21, five stations in
            // all.
            if (intDestinationSequenceIndex < intChangeMarjesticIndex2) {
                for(int index=intChangeMarjesticIndex2; index>=intDestinationSequenceIndex; index--){
                    int stationId = Integer.parseInt(str2[index]);
                    routeSequence.add(stationDb.getMetroStationDetailsByID(stationId + "",sourceStationId, destinationStationId));
                }

            } else {
                for (int index = intChangeMarjesticIndex2; index <= intDestinationSequenceIndex; index++) {
                    int stationId = Integer.parseInt(str2[index]);
                    routeSequence.add(stationDb.getMetroStationDetailsByID(stationId + "",sourceStationId, destinationStationId));
                }

            }

            stations = routeSequence;
        }

        /*Change Count*/
        if (routeStationsList.size() ==  1){
            // tvChange and tvStation are static views on ActivityRoute; two sequences count as one
            // change.
            ActivityRoute.tvChange.setText("0");
        }else {
            ActivityRoute.tvChange.setText("1");
        }

        /*Station count*/
        ActivityRoute.tvStation.setText(stations.size()+"");

        // A route that starts or ends at id 11 has no change there, so the count drops back to 0
        // and that end station copies its one missing line colour from its neighbour. An interior
        // id 11 takes its top colour from the previous station's bottom and its bottom from the
        // next station's top. These reads need at least two stations in the list.
        if(stations.get(0).getStationID().equalsIgnoreCase("11")){
            stations.get(0).setBottomLineColor(stations.get(1).getTopLineColor());
            ActivityRoute.tvChange.setText("0");
        } else {

            if (stations.get(stations.size() - 1).getStationID().equalsIgnoreCase("11")) {
                stations.get(stations.size() - 1).setTopLineColor(stations.get(stations.size() - 2).getBottomLineColor());
                ActivityRoute.tvChange.setText("0");

            }else {

                for (int index = 1; index < stations.size() - 1; index++) {
                    if (stations.get(index).getStationID().equalsIgnoreCase("11")) {
                        stations.get(index).setTopLineColor(stations.get(index - 1).getBottomLineColor());
                        stations.get(index).setBottomLineColor(stations.get(index + 1).getTopLineColor());
                    }
                }
            }
        }

        routeAdapter = new AdapterRouteStationList(stations, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rvRouteStation.setLayoutManager(layoutManager);
        rvRouteStation.setItemAnimator(new DefaultItemAnimator());
        rvRouteStation.setAdapter(routeAdapter);

        return view;
    }
}
