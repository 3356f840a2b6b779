/*
 * Forwards every click on its view to the map notification popup's empty-click handler.
 */
package com.renteto.feature.map;

import android.view.View;

public final class MapNotificationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MapNotificationPopupVH.onEmptyClicked(view);
    }
}
