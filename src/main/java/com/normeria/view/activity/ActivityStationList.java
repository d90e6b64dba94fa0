/*
 * Lists every station from the database in a RecyclerView and narrows the list as the user types
 * in the search field.
 */
package com.normeria.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeria.R;
import com.normeria.model.db_helper.TblStation;
import com.normeria.view.adapter.AdapterStationList;

/**
 * Every station with its line colour; the search field filters the list by name.
 */
public class ActivityStationList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        // One adapter instance is both shown by the list and filtered by the watcher, so filtering
        // changes what the RecyclerView displays.
        final AdapterStationList stationAdapter = new AdapterStationList(new TblStation(this).getAllMetroStation(), this);
        RecyclerView rvStation = findViewById(R.id.station_list_rv_station);
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(stationAdapter);
        EditText etSearch = findViewById(R.id.station_list_et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke using the whole current text. Filter does the work off
                // the main thread and drops requests not yet started, so fast typing ends with
                // only the latest text applied.
                stationAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
