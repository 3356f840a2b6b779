/*
 * Touch listener that passes each event to AbsPlayerView.handleViewTouch; the boolean it returns
 * decides whether the event counts as consumed.
 */
package com.renteto.feature.video;

import android.view.MotionEvent;
import android.view.View;

public final class AbsPlayerViewTouchB implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return AbsPlayerView.handleViewTouch(v, e);
    }
}
