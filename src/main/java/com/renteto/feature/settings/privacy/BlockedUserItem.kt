/*
 * Wraps one BlockedUser as a recycler list entry whose row is a BlockUserItemView.
 * createViewHolder inflates the row into a plain holder, and bind hands the stored user to that
 * view. Every instance reports the same shared creator from getType.
 */
package com.renteto.feature.settings.privacy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.settings.BlockedUser
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class BlockedUserItem(private val blockedUser: BlockedUser) : ListItem2<BlockedUserItem.Companion.BlockedUserItemViewHolder>{

    companion object {
        private val creator: ItemCreator<BlockedUserItemViewHolder> = BlockedUserItemCreator()

        @JvmStatic
        fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): BlockedUserItemViewHolder {
            // The layout's root must be a BlockUserItemView or this cast throws; attachToRoot is
            // false so that RecyclerView adds the view itself.
            val root = inflater.inflate(R.layout.v_blocked_user_item, group, false) as BlockUserItemView
            return BlockedUserItemViewHolder(root)
        }

        class BlockedUserItemViewHolder(itemView: BlockUserItemView) : RecyclerView.ViewHolder(itemView)
    }

    override fun bind(viewHolder: BlockedUserItemViewHolder?, position: Int) {
        val view = viewHolder?.itemView as BlockUserItemView?
        view?.setItemData(blockedUser)
    }

    override fun getType(): ItemCreator<out BlockedUserItemViewHolder> {
        return creator
    }

}
