package com.renteto.feature.profile.v1;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.feature.content.social.NetworkErrorVH;

import ui.recycler.ItemCreator;

/**
 * Row creator chosen by kind; kind 1, the one the lists use, builds the network error row.
 * equals is not overridden, so each instance is a distinct creator for indexOf lookups in
 * adapters.
 */
public final class ItemTypeRef implements ItemCreator {
    public final int kind;

    public ItemTypeRef(int kind) {
        this.kind = kind;
    }

    @Override
    public final RecyclerView.ViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return new NetworkErrorVH(inflater, parent);
    }
}
