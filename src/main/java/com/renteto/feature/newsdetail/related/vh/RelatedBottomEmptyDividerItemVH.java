/*
 * Holder that only inflates news_field_widget_spacer_bottom for the related list; it has no fields
 * and binds no data.
 */
package com.renteto.feature.newsdetail.related.vh;

import android.view.View;

import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class RelatedBottomEmptyDividerItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedBottomEmptyDividerItemVH> TAG = new ItemLayout<>(
            R.layout.news_field_widget_spacer_bottom, RelatedBottomEmptyDividerItemVH::new);

    public RelatedBottomEmptyDividerItemVH(View itemView) {
        super(itemView);
    }
}
