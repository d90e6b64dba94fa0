/*
 * Shows the metro departure times for a trip chosen in the host activity. onCreateView looks up
 * the source and destination stations named in the intent extras and then starts a background
 * task. That task loads the route duration and the timing list, and when it finishes on the main
 * thread it calls refreshTimings. refreshTimings, also run by both radio buttons, fills the shared
 * upcomingTimings list with either every timing or only those later than now, then sets a new
 * adapter on the list view.
 */
package com.normeria.view.fragement;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FragmentTimingNew extends Fragment {
    RecyclerView timingRecyclerView;
    TblTiming timingDb;
    AdapterTiming adapter;

    TblRouteDetails routeDetailsDb;
    TblStation stationDb;
    String duration;
    BeanStation sourceStation,destinationStation,majesticStation;
    ArrayList<BeanTiming> timings;

    String sourceStationName,destinationStationName;
    /**
     * Fields the list is built from; refreshTimings and filterUpcomingTimings clear and refill
     * this same instance, and the adapter holds it.
     */
    ArrayList<BeanTiming> upcomingTimings = new ArrayList<>();
    RadioButton allRadio,nowOnwardsRadio;
    boolean sameLine = false;
    /**
     * Must run first in onCreateView, because the database helpers and radio buttons it sets are
     * used right after. getStringExtra gives null for a name the intent lacks.
     */
    private void init(View view){
        stationDb = new TblStation(getActivity());
        routeDetailsDb = new TblRouteDetails(getActivity());
        sourceStationName= getActivity().getIntent().getStringExtra("SourceStation");
        destinationStationName= getActivity().getIntent().getStringExtra("DestinationStation");
        timingRecyclerView = view.findViewById(R.id.fragment_timing_rv_time_list);
        timingDb = new TblTiming(getActivity());
        allRadio = view.findViewById(R.id.rbAll);
        nowOnwardsRadio = view.findViewById(R.id.rbNowOnwards);
    }
    /**
     * Keeps each timing whose start time is later than the current time of day. timingTime keeps
     * today's date and only takes the parsed hour and minute, so a string that fails to parse is
     * compared using the previous entry's time.
     */
    ArrayList<BeanTiming> filterUpcomingTimings(){
        upcomingTimings.clear();
        // "hh" with "aa" parses 12-hour clock strings with English markers, as TblTiming writes
        // them, so "12:15 AM" becomes hour 0.
        DateFormat dateFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        Date currentTime = new Date();
        Date timingTime = new Date();
        for (int i=0;i<timings.size();i++){
            try {
                timingTime.setMinutes(dateFormat.parse(timings.get(i).getFromTime()).getMinutes());
                timingTime.setHours(dateFormat.parse(timings.get(i).getFromTime()).getHours());
            } catch (ParseException e) {
                e.printStackTrace();
            }
           // For example, at 14:05 a "02:30 PM" entry (14:30 today) is kept and "01:50 PM" is
           // dropped. "12:15 AM" becomes 00:15 today, so it is dropped too.
           if(currentTime.before(timingTime))
               upcomingTimings.add(timings.get(i));
        }
        return upcomingTimings;
    }
    /**
     * Needs timings to have been loaded by the background task. A new adapter and layout manager
     * are set on every call instead of updating the old adapter.
     */
    void refreshTimings(){
        upcomingTimings.clear();
        if (allRadio.isChecked())
            upcomingTimings.addAll(timings);
        else
            // fills upcomingTimings itself
            filterUpcomingTimings();
        adapter = new AdapterTiming(upcomingTimings,getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        timingRecyclerView.setLayoutManager(mLayoutManager);
        timingRecyclerView.setItemAnimator(new DefaultItemAnimator());
        timingRecyclerView.setAdapter(adapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {    // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_timing, container, false);
        init(view);
        sourceStation= stationDb.getMetroStationDetailsByID(sourceStationName,0,0);
        destinationStation= stationDb.getMetroStationDetailsByID(destinationStationName,0,0);
        majesticStation = stationDb.getMetroStationDetailsByName("Kempegowda Majestic");
        // A source with line ID "1" gives Majestic sequence "11"; any other line, such as "2",
        // gives "34".
        majesticStation.setSequence(sourceStation.getLineID().equalsIgnoreCase("1")?"11":"34");
        sameLine = sourceStation.getLineID().equalsIgnoreCase(destinationStation.getLineID());
        // The query runs off the main thread, and timings stays null until doInBackground has
        // assigned it.
        new AsyncTaskRunner().execute();
        allRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTimings();
            }
        });
        nowOnwardsRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTimings();
            }
        });
        return view;
    }

    private class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            // Keeps a blocking dialog up until onPostExecute dismisses it after the list is shown.
            pd = ProgressDialog.show(getActivity(), "ProgressDialog", "Please Wait...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The duration comes from the route details for the source station ID under the
            // purple-line source constant. It is then passed into the timing query for the fixed
            // purple-line pair.
            duration = routeDetailsDb.getRouteDetails(Constant.SourceStation_Purple,sourceStation.getStationID()).getDuration();
            timings = timingDb.getMetroTiming(Constant.SourceStation_Purple,Constant.DestinationStation_Purple, duration);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the main thread once timings is loaded, so the list is first shown
            // here. A screen that went away meanwhile (the device turned) took its dialog with its
            // window, and its new fragment loads again.
            if (getActivity() == null)
                return;
            refreshTimings();
            pd.dismiss();
        }
    }

}
