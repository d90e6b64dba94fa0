/*
 * Shows train timings for the journey between the source and destination ids in the hosting
 * activity's intent. onCreateView loads both stations and one station looked up by name, then
 * starts a background task. That task picks the direction of travel along the source's line from
 * station sequences, then reads the travel duration from the line's end to the source and the
 * matching timings. Once done, it binds them to a RecyclerView, with a progress dialog shown
 * meanwhile.
 */
package com.normeria.view.fragement;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.normeria.controller.utility.Constant;
import com.normeria.model.bean.BeanStation;
import com.normeria.model.bean.BeanTiming;
import com.normeria.model.db_helper.TblRouteDetails;
import com.normeria.model.db_helper.TblStation;
import com.normeria.model.db_helper.TblTiming;
import com.normeria.view.adapter.AdapterTiming;

import java.util.ArrayList;

public class FragmentTiming extends Fragment {
    TblTiming timingDb;

    AdapterTiming timingAdapter;
    RecyclerView timingList;

    String sourceStationText,destinationStationText;
    TblRouteDetails routeDetailsDb;
    TblStation stationDb;
    String duration;
    /**
     * kempegowdaStation is loaded by name, and onCreateView overwrites its sequence so it can be
     * compared with the source's sequence.
     */
    BeanStation sourceStation,destinationStation,kempegowdaStation;
    /**
     * True when source and destination share a line id; this decides whether direction is judged
     * against the destination or against kempegowdaStation.
     */
    boolean sameLine = false;

    /**
     * Written by doInBackground and read by onPostExecute, which AsyncTask runs only after the
     * background step has finished.
     */
    ArrayList<BeanTiming> timings;

    private void init(View view) {
        stationDb = new TblStation(getActivity());
        routeDetailsDb = new TblRouteDetails(getActivity());

        sourceStationText = getActivity().getIntent().getStringExtra("SourceStation");
        destinationStationText = getActivity().getIntent().getStringExtra("DestinationStation");

        timingList = view.findViewById(R.id.fragment_timing_rv_time_list);

        timingDb = new TblTiming(getActivity());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timing, container, false);
        init(view);

        // The trailing 0 arguments carry no route context; only the source's line id and sequence,
        // and the destination's line id and sequence, drive the choices below.
        sourceStation = stationDb.getMetroStationDetailsByID(sourceStationText,0,0);
        destinationStation = stationDb.getMetroStationDetailsByID(destinationStationText,0,0);
        kempegowdaStation = stationDb.getMetroStationDetailsByName("Kempegowda Majestic");
        // The sequence is set to "11" when the source is on line id "1" and to "34" otherwise, so
        // the comparison happens on the source's own line.
        kempegowdaStation.setSequence(sourceStation.getLineID().equalsIgnoreCase("1")?"11":"34");

        sameLine = sourceStation.getLineID().equalsIgnoreCase(destinationStation.getLineID());

        // The task starts only after every field it reads has been set above.
        new AsyncTaskRunner().execute();

        return view;
    }

    /**
     * onPreExecute shows a dialog on the main thread, doInBackground queries the tables off it,
     * and onPostExecute binds the result and closes the dialog.
     */
    private class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {
        ProgressDialog  progressDialog;



        @Override
        protected Void doInBackground(Void... voids) {

            // Line id "1" picks the Purple constants and any other picks Green. A source sequence
            // lower than the target's means travel from the SourceStation end to the
            // DestinationStation end, otherwise the reverse. The duration is read from the
            // starting end to the source station and then passed, with both ends, to fetch
            // timings. Sequences must be numeric strings, or parseInt throws.
            if(sameLine){
                if(Integer.parseInt(sourceStation.getSequence())<Integer.parseInt(destinationStation.getSequence())){
                    //Source To Destination
                    if(sourceStation.getLineID().equalsIgnoreCase("1")){
                        duration = routeDetailsDb.getRouteDetails(Constant.SourceStation_Purple,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.SourceStation_Purple,Constant.DestinationStation_Purple,duration);
                    }else {
                        duration = routeDetailsDb.getRouteDetails(Constant.SourceStation_Green,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.SourceStation_Green,Constant.DestinationStation_Green,duration);
                    }
                }else {
                    //Destination To source
                    if(sourceStation.getLineID().equalsIgnoreCase("1")){
                        duration = routeDetailsDb.getRouteDetails(Constant.DestinationStation_Purple,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.DestinationStation_Purple,Constant.SourceStation_Purple,duration);
                    }else {
                        duration = routeDetailsDb.getRouteDetails(Constant.DestinationStation_Green,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.DestinationStation_Green,Constant.SourceStation_Green,duration);
                    }
                }
            }else {
                //Different lines: direction is decided relative to the interchange station
                if(Integer.parseInt(sourceStation.getSequence())<Integer.parseInt(kempegowdaStation.getSequence())){
                    //Source To Destination
                    if(sourceStation.getLineID().equalsIgnoreCase("1")){
                        // Example: a source on line id "1" at sequence 5, against the fixed
                        // station's 11, gives 5 < 11, so travel starts from the Purple
                        // SourceStation end.
                        duration = routeDetailsDb.getRouteDetails(Constant.SourceStation_Purple,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.SourceStation_Purple,Constant.DestinationStation_Purple,duration);
                    }else {
                        duration = routeDetailsDb.getRouteDetails(Constant.SourceStation_Green,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.SourceStation_Green,Constant.DestinationStation_Green,duration);
                    }
                }else {
                    //Destination To source
                    if(sourceStation.getLineID().equalsIgnoreCase("1")){
                        duration = routeDetailsDb.getRouteDetails(Constant.DestinationStation_Purple,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.DestinationStation_Purple,Constant.SourceStation_Purple,duration);
                    }else {
                        duration = routeDetailsDb.getRouteDetails(Constant.DestinationStation_Green,sourceStation.getStationID()).getDuration();
                        timings = timingDb.getMetroTiming(Constant.DestinationStation_Green,Constant.SourceStation_Green,duration);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground, so the list is bound only once timings
            // are loaded. A screen that went away meanwhile (the device turned) took its dialog with
            // its window, and its new fragment loads again.
            if (getActivity() == null)
                return;
            timingAdapter = new AdapterTiming(timings, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            timingList.setLayoutManager(layoutManager);
            timingList.setItemAnimator(new DefaultItemAnimator());
            timingList.setAdapter(timingAdapter);

            progressDialog.dismiss();

        }

        @Override
        protected void onPreExecute() {
            // The dialog is tied to the activity and stays up until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "ProgressDialog", "Please Wait...");
        }
    }
}
