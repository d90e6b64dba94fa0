/*
 * Shows a list of timings, one row each displaying the timing's from-time text. Each row's text
 * view is looked up once when the row is inflated, and onBindViewHolder sets its text for the
 * row's position. Only getFromTime of each timing is displayed.
 */
package com.normeria.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.R;
import com.normeria.model.bean.BeanTiming;

import java.util.ArrayList;

public class AdapterTiming extends RecyclerView.Adapter<AdapterTiming.MyViewHolder> {


    int timingCount = 0;
    private ArrayList<BeanTiming> timingList;
    Activity activity;

    /**
     * The list is kept by reference, so its current size is the row count each time getItemCount
     * is called.
     */
    public AdapterTiming(ArrayList<BeanTiming> timingList, Activity act) {
        this.timingList = timingList;
        this.activity = act;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BeanTiming timing = timingList.get(position);
        holder.tvtime.setText(timing.getFromTime());
    }


    @Override
    public AdapterTiming.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent applies the row's layout params, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_timing, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {

        return timingList.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView tvtime;


        public MyViewHolder(View view) {
            super(view);
            tvtime = view.findViewById(R.id.list_timing_tv_time);
        }
    }


}
