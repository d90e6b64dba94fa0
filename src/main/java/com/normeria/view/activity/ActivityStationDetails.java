/*
 * Fills the station details screen from a station passed in the intent, using its name both as the
 * window title and in the first field.
 */
package com.normeria.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.normeria.R;
import com.normeria.model.bean.BeanStation;

/**
 * Details of the station passed in the extra "station".
 */
public class ActivityStationDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_details);
        // The station arrives as a Serializable extra under the key "station", so the caller must
        // put a BeanStation there. Each other field is formatted into its own labelled string, and
        // parking is shown as the yes or no string.
        BeanStation station = (BeanStation) getIntent().getSerializableExtra("station");
        setTitle(station.getStationName());
        ((TextView) findViewById(R.id.station_details_tv_name)).setText(station.getStationName());
        ((TextView) findViewById(R.id.station_details_tv_address)).setText(getString(R.string.station_details_address, station.getAddress()));
        ((TextView) findViewById(R.id.station_details_tv_landline)).setText(getString(R.string.station_details_landline, station.getLandlineNo()));
        ((TextView) findViewById(R.id.station_details_tv_mobile)).setText(getString(R.string.station_details_mobile, station.getMobileNo()));
        ((TextView) findViewById(R.id.station_details_tv_parking)).setText(getString(R.string.station_details_parking,
                getString(station.isParking() ? R.string.yes : R.string.no)));
    }
}
