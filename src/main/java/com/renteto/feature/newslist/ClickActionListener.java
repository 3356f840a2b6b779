package com.renteto.feature.newslist;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.newslist.cardWidgets.LocalTopPicksCardView;

/**
 * Shared click listener whose kind picks the handler. The meaning of target and payload depends on
 * kind.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int kind;

    public final Object payload;

    public final Object target;

    /**
     * Argument order is kind, target, payload, unlike the field order.
     */
    public ClickActionListener(int kind, Object target, Object payload) {

        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        // LocalTopPicksCardView builds the only kind (1); the survey card, dislike report,
        // reaction image and stream campaign kinds are built by no caller.
        switch (kind) {
            case 1: {
                News news = (News) payload;
                LocalTopPicksCardView.dispatchCardClick((LocalTopPicksCardView) target, news, view);
                return;
            }
        }
    }
}
