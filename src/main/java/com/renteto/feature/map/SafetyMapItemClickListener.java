/*
 * Forwards a click that carries a position to one of two handlers. The type is fixed by the
 * constructor used: 0 for a map-type item in SafetyMapActivity, 1 for an item in a vertical news
 * module.
 */
package com.renteto.feature.map;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleVerticalItemVH;

import databinding.SafetyMapBinding;

public final class SafetyMapItemClickListener implements View.OnClickListener {

    public final int type;
    public final int position;
    public final Object owner;
    public final Object item;

    /**
     * The argument order differs from the other constructor: position comes first, and the
     * activity is stored as owner while the binding is stored as item.
     */
    public SafetyMapItemClickListener(int position, SafetyMapBinding binding, SafetyMapActivity activity) {
        this.type = 0;
        this.owner = activity;
        this.position = position;
        this.item = binding;
    }

    /**
     * Type 1 stores the view holder as owner and the news as item. Only these two constructors
     * exist, so type is always 0 or 1.
     */
    public SafetyMapItemClickListener(NewsModuleVerticalItemVH viewHolder, News news, int position) {
        this.type = 1;
        this.owner = viewHolder;
        this.item = news;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SafetyMapActivity.onMapTypeItemClick((SafetyMapActivity) this.owner, this.position, (SafetyMapBinding) this.item, view);
                break;
            // Reached only by type 1, the news-item constructor.
            default:
                NewsModuleVerticalItemVH.onItemClick((NewsModuleVerticalItemVH) this.owner, (News) this.item, this.position, view);
                break;
        }
    }
}
