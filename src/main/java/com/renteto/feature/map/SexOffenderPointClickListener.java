/*
 * Forwards a click to the marker list adapter's photo-click handler, passing the adapter and the
 * sex offender point captured at construction.
 */
package com.renteto.feature.map;

import android.view.View;

public final class SexOffenderPointClickListener implements View.OnClickListener {
    public final SexOffenderPoint point;
    public final MarkerListAdapter adapter;

    public SexOffenderPointClickListener(SexOffenderPoint point, MarkerListAdapter adapter) {
        this.point = point;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MarkerListAdapter.onSexOffenderPhotoClick(this.adapter, this.point, view);
    }
}
