/*
 * Stateless click listener. Kind 0 sends the clicked view to
 * SelectLoginChannelFragment.onNoOpClicked, and any other kind sends it to
 * MarkerSexOffenderDetailBottomFragment.onViewClicked; both handlers are static and take only the
 * view.
 */
package com.renteto.feature.guide.login.fragments;

import android.view.View;

import com.renteto.feature.map.MarkerSexOffenderDetailBottomFragment;

public final class SelectorClickListener implements View.OnClickListener {
    public final int kind;

    public SelectorClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectLoginChannelFragment.onNoOpClicked(view);
                return;
            default:
                MarkerSexOffenderDetailBottomFragment.onViewClicked(view);
                return;
        }
    }
}
