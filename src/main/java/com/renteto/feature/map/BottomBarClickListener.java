package com.renteto.feature.map;

import android.view.View;

import com.renteto.feature.newsdetail.helper.NewsDetailBottomBarHelper;

/**
 * Goes to the news bottom bar handler: NewsDetailBottomBarHelper builds the only kind (1); kind 0
 * was the sex offender detail sheet's, which sets its own lambdas.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final int kind;

    public BottomBarClickListener(int index) {
        this.kind = index;
    }

    @Override
    public final void onClick(View view) {
        NewsDetailBottomBarHelper.onEmptyClick(view);
    }
}
