/*
 * Forwards every click on its view to the vertical detail bottom fragment's ignoreClickB handler.
 */
package com.renteto.feature.map;

import android.view.View;

public final class MarkerVerticalDetailThirdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MarkerVerticalDetailBottomFragment.ignoreClickB(view);
    }
}
