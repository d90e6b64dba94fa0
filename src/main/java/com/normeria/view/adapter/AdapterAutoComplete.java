package com.normeria.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Station names for the dashboard's fields; the array filter offers the names that match what is
 * typed.
 */
public class AdapterAutoComplete extends ArrayAdapter<String> {

    public AdapterAutoComplete(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
