/*
 * Bundles what a click needs and forwards it to one of two static handlers; which constructor ran
 * fixes the kind, and so what holder and payload hold. Kind 0 calls
 * VerticalItemBigVideoCardView.openMediaChannel, kind 1 calls FeedPromptVH.onPromptTapped, each
 * with the clicked view.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.card.PromptCard;
import com.renteto.feature.newslist.listeners.OnNewsActionListener;
import com.renteto.feature.newslist.vh.FeedPromptVH;

public final class NewsModuleClickListener implements View.OnClickListener {

    public final int kind;

    public final News news;

    public final Object holder;

    public final Object payload;

    /**
     * Kind 0 stores the card view as holder and the action listener as payload, the reverse of
     * their order here.
     */
    public NewsModuleClickListener(OnNewsActionListener onNewsActionListener, News news, VerticalItemBigVideoCardView verticalItemBigVideoCardView) {
        this.kind = 0;
        this.news = news;
        this.holder = verticalItemBigVideoCardView;
        this.payload = onNewsActionListener;
    }

    public NewsModuleClickListener(FeedPromptVH feedPromptVH, PromptCard promptCard, News news) {
        this.kind = 1;
        this.holder = feedPromptVH;
        this.payload = promptCard;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                News news = this.news;
                VerticalItemBigVideoCardView verticalItemBigVideoCardView = (VerticalItemBigVideoCardView) this.holder;
                OnNewsActionListener onNewsActionListener = (OnNewsActionListener) this.payload;
                VerticalItemBigVideoCardView.openMediaChannel(news, verticalItemBigVideoCardView, onNewsActionListener, view);
                return;
            // Only the second constructor gives a kind other than 0, so this branch always gets a
            // prompt holder and a PromptCard.
            default:
                FeedPromptVH.onPromptTapped((FeedPromptVH) this.holder, (PromptCard) this.payload, this.news, view);
                return;
        }
    }
}
