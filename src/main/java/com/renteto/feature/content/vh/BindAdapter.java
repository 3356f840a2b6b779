/*
 * A single-layout RecyclerView adapter driven by a BindTag, which both inflates every holder and
 * binds the item at each position. The data-keyed tag is wrapped so that it binds by position,
 * looking up the item through getItem.
 */
package com.renteto.feature.content.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import feed.adapter.FeedAdapterSource;
import feed.adapter.BaseViewHolder;
import feed.adapter.FeedAdapterSource;
import feed.adapter.BaseViewHolder;

public class BindAdapter<VH extends BaseViewHolder, Data> extends FeedAdapterSource<VH, Data> {

    private LayoutInflater inflater;

    /**
     * Keyed by Integer because onBindViewHolder passes a position, not the item itself.
     */
    private BindTag<VH, Integer> bindTag;

    public BindAdapter(@NonNull Context context, @NonNull BindTag<VH, Data> tag) {
        inflater = LayoutInflater.from(context);
        // Composes with getItem so binding takes a position and looks up the item itself.
        bindTag = new BindTag<>(tag, tag.compose(this::getItem));
    }

    public BindAdapter(@NonNull Context context, @NonNull BaseViewHolder.ItemLayout<VH> layout, @NonNull DataFun<VH, Data> fun) {
        this(context, new BindTag<>(layout, fun));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindTag.setData(holder, position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the tag's single layout.
        return bindTag.inflate(inflater, parent);
    }
}
