/*
 * Captures a list item, its position and the news action listener, and on click hands all three
 * with the clicked view to SmallTrendingNewsCardVH.onCardClick.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item;

import android.view.View;

import com.renteto.data.ListViewItemData;
import com.renteto.feature.newslist.listeners.OnNewsActionListener;

public final class SmallTrendingNewsClickListener implements View.OnClickListener {

    public final OnNewsActionListener listener;

    public final ListViewItemData item;

    public final int position;

    /**
     * The position is fixed when the listener is built and is not updated if the item later moves.
     */
    public SmallTrendingNewsClickListener(ListViewItemData listViewItemData, int i, OnNewsActionListener onNewsActionListener) {
        this.listener = onNewsActionListener;
        this.item = listViewItemData;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        OnNewsActionListener onNewsActionListener = this.listener;
        ListViewItemData listViewItemData = this.item;
        int i = this.position;
        SmallTrendingNewsCardVH.onCardClick(onNewsActionListener, listViewItemData, i, view);
    }
}
