/*
 * Click listener that passes every click straight to LocationBottomFragment.onEmptyClick.
 */
package com.renteto.feature.search.location;

import android.view.View;

public final class LocationBottomClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LocationBottomFragment.onEmptyClick(view);
    }
}
