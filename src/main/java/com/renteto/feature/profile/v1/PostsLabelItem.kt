/*
 * Recycler list item that binds the label row by passing the feed list, the selected index and the
 * click callback to a PostsLabelVH. All instances share one ItemCreator, made lazily on first use,
 * which inflates a LayoutTwoColumnBinding for each new holder.
 */
package com.renteto.feature.profile.v1

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renteto.feature.profile.ProfileTypedFeed
import app.ui.binding.LayoutTwoColumnBinding
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class PostsLabelItem(
    private val feedList: List<ProfileTypedFeed>,
    private val index: Int,
    private val callback: Callback,
) : ListItem2<PostsLabelVH> {

    override fun getType(): ItemCreator<PostsLabelVH> = recyclerType

    override fun bind(viewHolder: PostsLabelVH?, position: Int) {
        // A null holder is skipped.
        viewHolder?.setData(feedList, index, callback)
    }

    interface Callback {
        fun onClick(index: Int)
    }

    companion object {
        private val recyclerType: ItemCreator<PostsLabelVH> by lazy { createRecyclerType() }

        private fun createRecyclerType(): ItemCreator<PostsLabelVH> {
            return ItemCreator { inflater, group -> createViewHolder(inflater, group) }
        }

        private fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): PostsLabelVH {
            return PostsLabelVH(LayoutTwoColumnBinding.inflate(inflater))
        }
    }
}
