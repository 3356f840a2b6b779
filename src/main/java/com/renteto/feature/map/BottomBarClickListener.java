package com.renteto.feature.map;

import android.view.View;

import com.renteto.feature.newsdetail.helper.NewsDetailBottomBarHelper;

/**
 * Kind 0 goes to the sex offender detail handler, any other value to the news bottom bar handler.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    // 0 forwards to the sex offender detail sheet, otherwise to the news bottom bar.
    public final int kind;

    public BottomBarClickListener(int index) {
        this.kind = index;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            MarkerSexOffenderDetailBottomFragment.onViewClicked(view);
        } else {
            NewsDetailBottomBarHelper.onEmptyClick(view);
        }

    }
}
