/*
 * Adapts LocationLandingVideoItem's view holder factory to the ItemCreator interface. It passes
 * the inflater and parent through unchanged, so a recycler list can create location video items.
 */
package com.renteto.feature.video.location;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.recycler.ItemCreator;

public final class LocationLandingVideoInflater implements ItemCreator {
    @Override
    public final RecyclerView.ViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return LocationLandingVideoItem.createViewHolder(inflater, parent);
    }
}
