/*
 * A focusable view that draws one drawable centred in itself as a square whose half-side is
 * zoomControler. D-pad up and down keys grow or shrink that square by 10 pixels, and the view
 * redraws after each key.
 */
package com.normeria.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import com.normeria.R;

public class Zoom extends View {
    private Drawable image;
    private int zoomControler = 20;

    public Zoom(Context context) {
        super(context);
        image = context.getResources().getDrawable(R.drawable.hmr_metro_map);
        setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 400x300 view with zoomControler 20, the bounds are 180..220 across and 130..170
        // down, so the drawn size is twice zoomControler.
        image.setBounds(getWidth() / 2 - zoomControler,
                getHeight() / 2 - zoomControler, getWidth() / 2
                        + zoomControler, getHeight() / 2 + zoomControler);
        image.draw(canvas);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            zoomControler += 10;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            zoomControler -= 10;
        }

        // Keeps the half-side at 10 or more, so repeated DOWN presses never make an empty or
        // inverted rectangle.
        if (zoomControler < 10) {
            zoomControler = 10;
        }

        invalidate();
        // Every key is reported as handled, including keys that changed nothing.
        return true;
    }
}
