/*
 * A locked mini-drama row: the holder builds its own view, and bind passes it the thumbnail URL
 * and the click callback.
 */
package com.renteto.feature.content.item

import com.renteto.feature.content.vh.LockedDummyViewHolder
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class MiniDramaLockItem(
private val thumbnailUrl: String? = null,
private val onClick: (() -> Unit)? = null,
) : ListItem2<LockedDummyViewHolder> {

    /**
     * Both values default to null, and they are passed to the holder unchanged.
     */
    override fun bind(viewHolder: LockedDummyViewHolder?, position: Int) {
        viewHolder?.bind(thumbnailUrl, onClick)
    }

    override fun getType(): ItemCreator<out LockedDummyViewHolder> = creator

    companion object {
        private val creator: ItemCreator<LockedDummyViewHolder> =
            ItemCreator { inflater, parent ->
                LockedDummyViewHolder(inflater, parent)
            }
    }
}
