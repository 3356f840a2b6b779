/*
 * Holder that only inflates news_field_widget_spacer for the related list; it has no fields and
 * binds no data.
 */
package com.renteto.feature.newsdetail.related.vh;

import android.view.View;

import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class RelatedEmptyDividerItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedEmptyDividerItemVH> TAG = new ItemLayout<>(
            R.layout.news_field_widget_spacer, RelatedEmptyDividerItemVH::new);

    public RelatedEmptyDividerItemVH(View itemView) {
        super(itemView);
    }
}
