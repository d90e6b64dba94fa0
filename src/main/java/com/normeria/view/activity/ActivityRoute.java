package com.normeria.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.normeria.R;
import com.normeria.view.adapter.AdapterRouteTabsPager;

/**
 * The route between the SourceStation and DestinationStation extras, in a Route and a Timing tab.
 */
public class ActivityRoute extends BaseActivity {
    /**
     * Filled by the route fragments with the number of stations and of changes.
     */
    public static TextView tvChange, tvStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        // Found before the pager makes the fragments that fill them
        tvChange = findViewById(R.id.route_tv_change);
        tvStation = findViewById(R.id.route_tv_station);
        ViewPager viewPager = findViewById(R.id.route_view_pager);
        viewPager.setAdapter(new AdapterRouteTabsPager(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.route_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
