/*
 * Routes clicks by an integer kind fixed at construction: kind 0 goes to
 * WebLoadingVH1.handleRootClick, and any other value goes to MarkerListAdapter.onEmptyClick.
 */
package com.renteto.feature.content.vh;

import android.view.View;

import com.renteto.feature.map.MarkerListAdapter;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public ClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                WebLoadingVH1.handleRootClick(v);
                return;
            default:
                MarkerListAdapter.onEmptyClick(v);
                return;
        }
    }
}
