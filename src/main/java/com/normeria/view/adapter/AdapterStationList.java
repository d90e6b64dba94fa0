/*
 * Shows a searchable list of stations, each row a colour swatch taken from the station's top line
 * colour plus its name; tapping a row opens ActivityStationDetails with that station. The full
 * list passed in is the source for every search, while filteredStationList is what gets bound and
 * counted. It starts as the same list and is swapped by ItemFilter when getFilter().filter(text)
 * runs. getItem, getItemCount, getItemId and onBindViewHolder all index filteredStationList, so
 * positions always refer to the rows currently shown.
 */
package com.normeria.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.R;
import com.normeria.model.bean.BeanStation;
import com.normeria.view.activity.ActivityStationDetails;

import java.util.ArrayList;

public class AdapterStationList extends RecyclerView.Adapter<AdapterStationList.MyViewHolder> implements Filterable {

    int stationCount = 0;
    /**
     * These can be one and the same list object, both at the start and after an empty search.
     */
    private ArrayList<BeanStation> routeStationList, filteredStationList;
    Activity activity;
    /**
     * A single filter instance serves every query, and getFilter returns that same instance.
     */
    private ItemFilter mFilter = new ItemFilter();

    public AdapterStationList(ArrayList<BeanStation> routeStationList, Activity act) {
        this.routeStationList = routeStationList;
        // Aliasing the full list means every station is shown before any search runs.
        filteredStationList = routeStationList;
        this.activity = act;
        stationCount = routeStationList.size();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BeanStation station = filteredStationList.get(position);

        holder.tvColor.setBackgroundColor(station.getTopLineColor());

        holder.tvStationName.setText(station.getStationName());

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityStationDetails.class);
                // This passes the station captured at bind time, so the extra matches the row as
                // it is shown in the current filtered list.
                intent.putExtra("station", station);
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public AdapterStationList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_station, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
    /**
     * The position is into the filtered list: after a search that matches three stations, position
     * 2 is the third match, not the third station overall.
     */
    public Object getItem(int position) {
        return filteredStationList.get(position);
    }

    @Override
    public int getItemCount() {

        return filteredStationList.size();

    }

    @Override
    public long getItemId(int position) {
        // The station ID string is parsed as a long, so a non-numeric ID throws
        // NumberFormatException.
        return Long.parseLong(filteredStationList.get(position).getStationID());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView tvStationName;
        public TextView tvColor;
        public LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);

            tvStationName = view.findViewById(R.id.list_station_name);
            tvColor = view.findViewById(R.id.list_station_color);

            llMain = view.findViewById(R.id.list_station_main);
        }
    }

    /**
     * Filter calls performFiltering on a worker thread, then calls publishResults on the main
     * thread.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Case-insensitive match on the station name
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // An empty query gives back the full list object itself rather than a copy.
            if (filterString.isEmpty()) {
                results.values = routeStationList;
            } else {
                ArrayList<BeanStation> filterList = new ArrayList<>();
                for (BeanStation station : routeStationList) {
                    // This matches a substring anywhere in the name, so the query "st" matches any
                    // name containing "st" or "ST".
                    if (station.getStationName().toLowerCase().contains(filterString)) {
                        filterList.add(station);
                    }
                }
                // Only the results carry the new list: this runs on the filter's background
                // thread, and the bound list changes in publishResults on the main thread.
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The bound list becomes the one this pass produced, then the whole list is redrawn.
            filteredStationList = (ArrayList<BeanStation>) results.values;
            // The list can grow or shrink arbitrarily between passes, so every row is invalidated
            // rather than diffed.
            notifyDataSetChanged();
        }
    }


}
