package com.normeria.view.activity;

import android.os.Bundle;

import com.normeria.controller.Zoom;

/**
 * The metro map; DPAD up and down zoom it in and out.
 */
public class ActivityMetroMap extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Zoom zoom = new Zoom(this);
        setContentView(zoom);
        // Key presses go to the focused view, also in touch mode
        zoom.setFocusableInTouchMode(true);
        zoom.requestFocus();
    }
}
