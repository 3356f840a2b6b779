/*
 * Click listener that holds no state and passes the clicked view to SafetyMapActivity.onNoOpClick.
 */
package com.renteto.feature.map;

import android.view.View;

public final class SafetyMapViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SafetyMapActivity.onNoOpClick(view);
    }
}
