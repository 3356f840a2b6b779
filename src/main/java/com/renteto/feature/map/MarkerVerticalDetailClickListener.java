/*
 * Forwards every click on its view to the vertical detail bottom fragment's ignoreClickC handler.
 */
package com.renteto.feature.map;

import android.view.View;

public final class MarkerVerticalDetailClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MarkerVerticalDetailBottomFragment.ignoreClickC(view);
    }
}
