/*
 * Forwards every touch on the view it is attached to into BottomPromoAppDialog.handleTouch and
 * returns that call's result unchanged.
 */
package com.renteto.feature.widgets.dialog.promo;

import android.view.MotionEvent;
import android.view.View;

public final class PromoDialogTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BottomPromoAppDialog.handleTouch(view, motionEvent);
    }
}
