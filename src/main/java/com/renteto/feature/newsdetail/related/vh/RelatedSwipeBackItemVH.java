/*
 * Holder that only inflates instant_article_related_swipe_back_item for the related list; it has
 * no fields and binds no data.
 */
package com.renteto.feature.newsdetail.related.vh;

import android.view.View;

import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class RelatedSwipeBackItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedSwipeBackItemVH> TAG = new ItemLayout<>(
            R.layout.instant_article_related_swipe_back_item, RelatedSwipeBackItemVH::new);

    public RelatedSwipeBackItemVH(View itemView) {
        super(itemView);
    }
}
