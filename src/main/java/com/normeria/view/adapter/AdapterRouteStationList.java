/*
 * Shows the stations of a route in order, one row each, with a name, a 1-based stop number, an
 * icon, and connector lines above and below whose colour and visibility come from the station
 * itself. MyViewHolder looks up each row's views once when the row is inflated, and
 * onBindViewHolder refills them whenever a row is shown for a position. Tapping a row opens
 * ActivityStationDetails with that station passed as the "station" extra.
 */
package com.normeria.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.R;
import com.normeria.model.bean.BeanStation;
import com.normeria.view.activity.ActivityStationDetails;

import java.util.ArrayList;

public class AdapterRouteStationList extends RecyclerView.Adapter<AdapterRouteStationList.MyViewHolder> {

    int stationCount = 0;
    private ArrayList<BeanStation> routeStationList;
    Activity activity;

    /**
     * The caller's list is kept by reference, not copied, so getItemCount reflects any later adds
     * or removes made to that same list.
     */
    public AdapterRouteStationList(ArrayList<BeanStation> routeStationList, Activity act) {
        this.routeStationList = routeStationList;
        this.activity = act;
        stationCount = routeStationList.size();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BeanStation station = routeStationList.get(position);
        // Each station supplies the colour and the View visibility constant for both connector
        // segments, so a row can hide the segment above or below its icon.
        holder.viewLineTop.setBackgroundColor(station.getTopLineColor());
        holder.viewLineBottom.setBackgroundColor(station.getBottomLineColor());
        holder.viewLineTop.setVisibility(station.getTopVisiblity());
        holder.viewLineBottom.setVisibility(station.getBottomVisiblity());
        holder.imgIcon.setImageResource(station.getImgResIcon());
        holder.tvStationName.setText(station.getStationName());
        // Concatenating with an empty string makes the number text, so setText(int) does not treat
        // it as a string resource id; position 0 shows "1".
        holder.tvStationNumber.setText("" + (position + 1));
        // The listener is set again on every bind because holders are recycled between positions.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityStationDetails.class);
                // putExtra only accepts the station because BeanStation is Serializable or
                // Parcelable.
                intent.putExtra("station", routeStationList.get(position));
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public AdapterRouteStationList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent lets the row's layout params apply, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_route_station, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {

        return routeStationList.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView tvStationName, tvStationNumber;
        public ImageView imgIcon;
        public View viewLineTop, viewLineBottom;
        public LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);
            tvStationName = view.findViewById(R.id.list_route_station_name);
            tvStationNumber = view.findViewById(R.id.list_route_station_number);
            imgIcon = view.findViewById(R.id.list_route_img_icon);
            viewLineTop = view.findViewById(R.id.list_route_line_top);
            viewLineBottom = view.findViewById(R.id.list_route_line_bottom);
            llMain = view.findViewById(R.id.list_route_ll_main);
        }
    }


}
