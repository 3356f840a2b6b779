/*
 * Forwards a view click to one of two static handlers, picked by the constructor used. The FAQ
 * constructor stores kind 0 with the adapter, position and view holder. The local-news constructor
 * stores kind 1 with the view holder, news item and position. The untyped fields are cast back in
 * onClick according to kind.
 */
package com.renteto.feature.map;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh.LocalNewsImageItemVH;

public final class FaqOrLocalNewsClickListener implements View.OnClickListener {
    // 0 for a FAQ item, 1 for a local news image item.
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;

    public FaqOrLocalNewsClickListener(FAQsListAdapter adapter, int position, FAQsListAdapter.FAQsVH holder) {
        this.kind = 0;
        this.owner = adapter;
        this.position = position;
        this.item = holder;
    }

    public FaqOrLocalNewsClickListener(LocalNewsImageItemVH owner, News news, int position) {
        this.kind = 1;
        this.owner = owner;
        this.item = news;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FAQsListAdapter.onBindFaqItemClick((FAQsListAdapter) this.owner,
                        this.position,
                        (FAQsListAdapter.FAQsVH) this.item, view);
                break;
            // Any kind other than 0 takes this branch, and only the second constructor sets one.
            default:
                LocalNewsImageItemVH.onItemClick((LocalNewsImageItemVH) this.owner,
                        (News) this.item, this.position, view);
        }

    }
}
