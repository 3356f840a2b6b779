package com.renteto.feature.ads;

import app.ads.AdsHiddenReason;

import android.view.View;

import com.google.android.material.bottomsheet.d_2;
import com.renteto.feature.map.GLocation;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.upgrade.AppUpgradeDialogFragment;
import com.renteto.feature.videocreator.image.gif.GifCategoryAdapter;
import com.renteto.feature.videocreator.image.gif.GifCategoryItem;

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
            case 1:
                SafetyMapActivity.onSelectLocationBookmarkClick((SafetyMapActivity) this.owner, (GLocation) this.payload, view);
                return;
            case 2:
                AppUpgradeDialogFragment.onUpgradeClick((AppUpgradeDialogFragment) this.owner, (d_2) this.payload, view);
                return;
            // Any kind other than 0, 1 or 2 falls through to the gif category handler, where owner
            // is the item and payload the adapter, the reverse of the other cases.
            default:
                GifCategoryAdapter.onCategoryClick((GifCategoryItem) this.owner, (GifCategoryAdapter) this.payload, view);
                return;
        }
    }
}
