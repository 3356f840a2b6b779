/*
 * Forwards a click to one of two static handlers picked by the kind set at construction: kind 0
 * casts to a local-news-video holder and News, any other kind to a trending-topic holder and
 * TopicItem, and both get the stored position and the clicked view.
 */
package com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.News;
import com.renteto.feature.trendingtopic.data.TopicItem;
import com.renteto.feature.trendingtopic.ui.list.TrendingTopicItemVH;

public final class LocalNewsVideoItemClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.ViewHolder holder;

    public final Object item;

    public final int position;

    /**
     * Position comes third and kind last in the argument order.
     */
    public LocalNewsVideoItemClickListener(RecyclerView.ViewHolder holder, Object item, int i, int i2) {
        this.kind = i2;
        this.holder = holder;
        this.item = item;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                News news = (News) this.item;
                int i = this.position;
                LocalNewsVideoItemVH.onNewsItemClick((LocalNewsVideoItemVH) this.holder, news, i, view);
                return;
            // Every kind other than 0 lands here, so no kind value is rejected.
            default:
                TopicItem topicItem = (TopicItem) this.item;
                int i2 = this.position;
                TrendingTopicItemVH.onTopicItemClick((TrendingTopicItemVH) this.holder, topicItem, i2, view);
                return;
        }
    }
}
