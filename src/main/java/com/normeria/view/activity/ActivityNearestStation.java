/*
 * Lists the active stations ordered by straight-line distance from the device and names the
 * closest one. Without the fine location permission, the screen first shows the no-location
 * message and asks for it. The list is built either at once or when the permission comes back
 * granted. The location used is the last known fix, GPS first and then network; no fresh fix is
 * requested.
 */
package com.normeria.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.R;
import com.normeria.model.bean.BeanStation;
import com.normeria.model.db_helper.TblStation;
import com.normeria.view.adapter.AdapterStationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The active stations nearest first from the device's last known location.
 */
public class ActivityNearestStation extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult, so only this screen's own request
     * triggers the list.
     */
    private static final int REQ_CODE_LOCATION = 531;
    TextView tvNearest;
    RecyclerView rvStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_station);
        tvNearest = findViewById(R.id.nearest_station_tv_nearest);
        rvStation = findViewById(R.id.nearest_station_rv_station);
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showNearestStations();
        } else {
            tvNearest.setText(R.string.nearest_station_no_location);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQ_CODE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled, so the length is checked before
        // reading the first result. On a denial, the no-location message set in onCreate stays.
        if (requestCode == REQ_CODE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showNearestStations();
        }
    }

    // Function For Sort Stations By Distance From The Last Known Location

    @SuppressLint("MissingPermission")
    void showNearestStations() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With no cached fix from either provider there is nothing to measure from, so the message
        // is shown and no list is set.
        if (location == null) {
            tvNearest.setText(R.string.nearest_station_no_location);
            return;
        }
        ArrayList<BeanStation> stations = new TblStation(this).getAllActiveMetroStation();
        final HashMap<BeanStation, Float> distances = new HashMap<>();
        for (BeanStation station : stations) {
            // distanceBetween writes the distance in metres into the first element of this
            // one-slot array.
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()), distance);
            distances.put(station, distance[0]);
        }
        // Sorts nearest first using the distances worked out once above, instead of measuring
        // again inside the comparator.
        Collections.sort(stations, (first, second) -> Float.compare(distances.get(first), distances.get(second)));
        // Metres are divided by 1000 for the message, so a station 2350 m away is passed as 2.35.
        tvNearest.setText(getString(R.string.nearest_station_message, stations.get(0).getStationName(),
                distances.get(stations.get(0)) / 1000));
        rvStation.setAdapter(new AdapterStationList(stations, this));
    }
}
