/*
 * Forwards a click to a handler chosen by kind: 0 goes to the marker list's no-op click handler,
 * and any other value goes to the upload status view's ignore-click handler.
 */
package com.renteto.feature.map;

import android.view.View;

import com.renteto.feature.videocreator.videomanagement.list.UgcUploadingStatusView;

public final class MarkerUgcStatusClickListener implements View.OnClickListener {
    // 0 forwards to the marker list, otherwise to the upload status view.
    public final int kind;

    public MarkerUgcStatusClickListener(int index) {
        this.kind = index;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            MarkerListAdapter.onNoOpClick(view);
        } else {
            UgcUploadingStatusView.ignoreViewClick(view);
        }

    }
}
