/*
 * Sends a click to one of three static handlers, chosen by kind. The stored target and payload are
 * cast to each handler's types, and the clicked view is passed last. Kind 0 pairs a NewsHelper
 * with a News, and kind 1 pairs a page settings binding with the map activity. Every other value
 * pairs a trending card view with a List.
 */
package com.renteto.feature.home.tab.posts.feed;

import app.ui.binding.PageSettingsBinding;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.content.weather.NewsHelper;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsCardView;

import java.util.List;

public final class PostFeedClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostFeedClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PostItemSingleColumnVH.onNewsClick((NewsHelper) target, (News) payload, view);
                return;
            case 1:
                // Here the binding is the target and the activity is the payload.
                SafetyMapActivity.onGpsBannerAllowClick((PageSettingsBinding) target, (SafetyMapActivity) payload, view);
                return;
            default:
                // The List is passed as a raw type, so its element type goes unchecked until the
                // handler reads the elements.
                HotTrendingNewsCardView.onCardClick((HotTrendingNewsCardView) target, (List) payload, view);
                return;
        }
    }
}
