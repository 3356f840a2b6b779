package com.renteto.feature.settings.privacy

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.recycler.ItemCreator

/** Builds the blocked-user rows: BlockedUserItem owns the layout. */
class BlockedUserItemCreator : ItemCreator<BlockedUserItem.Companion.BlockedUserItemViewHolder> {
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): BlockedUserItem.Companion.BlockedUserItemViewHolder {
        return BlockedUserItem.createViewHolder(inflater, parent)
    }
}
