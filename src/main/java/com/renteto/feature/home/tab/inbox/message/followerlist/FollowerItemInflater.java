/*
 * Builds a RecyclerView view holder by passing the inflater and parent group straight to the
 * creator returned by FollowerItem's companion.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.recycler.ItemCreator;

public final class FollowerItemInflater implements ItemCreator {
    @Override
    public final RecyclerView.ViewHolder inflate(LayoutInflater inflater, ViewGroup group) {
        return FollowerItem.Companion.getCreator().inflate(inflater, group);
    }
}
