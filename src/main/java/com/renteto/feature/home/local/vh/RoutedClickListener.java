package com.renteto.feature.home.local.vh;

import app.ui.binding.PageSettingsBinding;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleItemVH;

/**
 * One listener class serving several screens; kind selects the target and decides how owner and
 * payload are cast.
 */
public final class RoutedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int position;

    public RoutedClickListener(Object owner, int position, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Owner and payload must match the kind: 0 expects EditorsListVH with editor info, 1
        // SafetyMapActivity with page settings binding. Any other kind is treated as
        // NewsModuleItemVH with News, so a mismatched pairing fails with a ClassCastException on
        // click.
        switch (kind) {
            case 0:
                EditorsListVH.onEditorClick((EditorsListVH) this.owner, (LocalTopPicksEditorInfo) payload, this.position, view);
                return;
            case 1:
                SafetyMapActivity.onTimeFilterItemClick((SafetyMapActivity) this.owner, this.position, (PageSettingsBinding) payload, view);
                return;
            default:
                NewsModuleItemVH.onItemClick((NewsModuleItemVH) this.owner, (News) payload, this.position, view);
                return;
        }
    }
}
