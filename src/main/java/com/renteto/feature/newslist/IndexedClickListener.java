/*
 * Routes a click to one of two handlers chosen by an integer kind fixed at construction, passing
 * the stored item, its list position and the clicked view. Kind 0 treats the owner as a
 * RecyclerAdapter and the item as ListViewItemData. Any other kind treats them as a
 * LocalNewsImageItemVH and a News.
 */
package com.renteto.feature.newslist;

import android.view.View;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh.LocalNewsImageItemVH;

import java.io.Serializable;

public final class IndexedClickListener implements View.OnClickListener {

    public final int kind;

    public final Serializable item;

    public final Object owner;

    public final int position;

    public IndexedClickListener(int position, int kind, Serializable item, Object owner) {

        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        Object owner = this.owner;
        Serializable item = this.item;
        int position = this.position;
        // The casts below throw ClassCastException if the kind does not match the types passed to
        // the constructor.
        switch (kind) {
            case 0: {
                ListViewItemData data = (ListViewItemData) item;
                RecyclerAdapter.onInfeedRedesignCard2Click((RecyclerAdapter) owner, data, position, view);
                return;
            }
            default: {
                News news = (News) item;
                LocalNewsImageItemVH.onImageItemClick((LocalNewsImageItemVH) owner, news, position, view);
                return;
            }
        }
    }
}
