/*
 * Wraps one InboxFollower as a recycler list item. The shared creator inflates the follower row
 * layout into a FollowerItemViewHolder, and bind passes the follower to that view, which fills
 * itself in.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class FollowerItem(private val follower: InboxFollower) : ListItem2<FollowerItem.Companion.FollowerItemViewHolder> {

    companion object {
        val creator = ItemCreator<FollowerItemViewHolder> { inflater, parent ->
            val itemView = inflater.inflate(R.layout.item_follower, parent, false) as FollowerItemView
            FollowerItemViewHolder(itemView)
        }

        class FollowerItemViewHolder(itemView: FollowerItemView) : RecyclerView.ViewHolder(itemView)
    }

    override fun getType(): ItemCreator<out Companion.FollowerItemViewHolder> {
        return creator
    }

    /**
     * A null holder makes this a no-op.
     */
    override fun bind(holder: Companion.FollowerItemViewHolder?, position: Int) {
        (holder?.itemView as FollowerItemView?)?.setItemData(follower)
    }
}
