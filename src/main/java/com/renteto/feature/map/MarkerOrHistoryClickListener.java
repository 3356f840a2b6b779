/*
 * Forwards a view click, with the adapter, position and item captured at construction, to one of
 * two static handlers. Kind 0 goes to the marker list's crime-detail expand handler with a
 * LargeCardBinding item. Any other kind goes to the history list item handler with a News item.
 * Adapter and item must match the kind, since onClick casts both.
 */
package com.renteto.feature.map;

import app.ui.binding.LargeCardBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.News;
import com.renteto.feature.profile.v1.HistoryListAdapter;

public final class MarkerOrHistoryClickListener implements View.OnClickListener {
    // 0 for a marker list item, otherwise a history list item.
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object item;

    /**
     * The kind is the last argument here, after the item it decides how to cast.
     */
    public MarkerOrHistoryClickListener(RecyclerView.Adapter adapter,
                                        int position,
                                        Object item,
                                        int index) {
        this.kind = index;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MarkerListAdapter.onCrimeDetailExpandClick((MarkerListAdapter) this.adapter,
                        this.position,
                        (LargeCardBinding) this.item,
                        view);
                break;

            default:
                HistoryListAdapter.onItemClick((HistoryListAdapter) this.adapter,
                        this.position,
                        (News) this.item,
                        view);
        }

    }
}
