package com.renteto.feature.ads;

import app.ads.AdsHiddenReason;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renteto.feature.upgrade.AppUpgradeDialogFragment;

// Click listener shared by several screens; kind selects the handler
public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ForwardingClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdsFeedbackWrapLabelLayout.dispatchLabelClick((AdsFeedbackWrapLabelLayout) this.owner, (AdsHiddenReason) this.payload, view);
                return;
            case 2:
                AppUpgradeDialogFragment.onUpgradeClick((AppUpgradeDialogFragment) this.owner, (BottomSheetDialog) this.payload, view);
                return;
            // Other kinds (the safety map bookmark, the GIF category) are built by no caller.
        }
    }
}
