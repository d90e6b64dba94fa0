/*
 * Shows the token fare between two stations picked in a pair of spinners. The fare table and the
 * name-ordered station list are read from the database once. Both spinners share one adapter and
 * one listener, and any selection in either spinner recomputes the fare from the current pair.
 */
package com.normeria.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.normeria.R;
import com.normeria.model.bean.BeanStation;
import com.normeria.model.db_helper.TblRouteDetails;
import com.normeria.model.db_helper.TblStation;

import java.util.ArrayList;

/**
 * The token fare between the stations picked as From and To.
 */
public class ActivityFairChart extends BaseActivity {
    Spinner spFromStation, spToStation;
    TextView tvFare;
    /**
     * Fare table indexed by station ID, first by the From station and then by the To station; a
     * null cell means no fare is listed for that pair.
     */
    String[][] fares;
    /**
     * Kept in the same order as the spinner items, so a spinner position indexes straight into
     * this list.
     */
    ArrayList<BeanStation> stations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fair_chart);
        spFromStation = findViewById(R.id.fair_chart_sp_from);
        spToStation = findViewById(R.id.fair_chart_sp_to);
        tvFare = findViewById(R.id.fair_chart_tv_fare);
        fares = new TblRouteDetails(this).getFareDetails();
        stations = new TblStation(this).getAllMetroStationOrderByStationName();
        ArrayList<String> stationNames = new ArrayList<>();
        for (BeanStation station : stations) {
            stationNames.add(station.getStationName());
        }
        ArrayAdapter<String> stationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, stationNames);
        spFromStation.setAdapter(stationAdapter);
        spToStation.setAdapter(stationAdapter);
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showFare();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spFromStation.setOnItemSelectedListener(listener);
        spToStation.setOnItemSelectedListener(listener);
    }

    // Function For Show Fare Of Selected Stations, "-" Where There Is None

    void showFare() {
        // The spinner position picks the station, and its ID string is parsed to index the table.
        // For example, From ID 3 and To ID 7 read fares[3][7], and a null there is shown as "-".
        int from = Integer.parseInt(stations.get(spFromStation.getSelectedItemPosition()).getStationID());
        int to = Integer.parseInt(stations.get(spToStation.getSelectedItemPosition()).getStationID());
        tvFare.setText(getString(R.string.fare_chart_token, fares[from][to] != null ? fares[from][to] : "-"));
    }
}
