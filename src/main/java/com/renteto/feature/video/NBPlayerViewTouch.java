/*
 * Touch listener that forwards each touch event to NBPlayerView.handleTouch and returns its result
 * as the consumed flag.
 */
package com.renteto.feature.video;

import android.view.MotionEvent;
import android.view.View;

public final class NBPlayerViewTouch implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return NBPlayerView.handleTouch(v, e);
    }
}
