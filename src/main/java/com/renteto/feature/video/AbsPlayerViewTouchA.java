/*
 * Touch listener that forwards each event to AbsPlayerView.handleTouch and returns its result as
 * the consumed flag.
 */
package com.renteto.feature.video;

import android.view.MotionEvent;
import android.view.View;

public final class AbsPlayerViewTouchA implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return AbsPlayerView.handleTouch(v, e);
    }
}
