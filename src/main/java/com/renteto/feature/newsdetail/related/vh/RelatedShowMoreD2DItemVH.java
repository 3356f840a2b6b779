/*
 * Holder for the d2d_show_more row; setData sets the caller's click listener on the whole item
 * view, replacing any earlier one.
 */
package com.renteto.feature.newsdetail.related.vh;

import android.view.View;

import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class RelatedShowMoreD2DItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedShowMoreD2DItemVH> TAG = new ItemLayout<>(
            R.layout.d2d_show_more, RelatedShowMoreD2DItemVH::new);

    private final View card;

    public RelatedShowMoreD2DItemVH(View itemView) {
        super(itemView);
        card = itemView;
    }

    public void setData(View.OnClickListener clickListener) {
        card.setOnClickListener(clickListener);
    }

}
