/*
 * A list item that works as a one-shot load-more trigger. When it is bound, it passes its token to
 * the callback and then clears the token. All instances share one lazily built creator for
 * LoadMoreVH holders.
 */
package com.renteto.feature.profile.v1

import android.view.LayoutInflater
import android.view.ViewGroup

import com.renteto.feature.content.vh.LoadMoreVH

import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class ReactionMoreItem<T>(
    private var token: T?, private val callback: Callback<T>?
) : ListItem2<LoadMoreVH> {
    
    fun interface Callback<T> {
        fun onLoadMore(token: T)
    }
    
    companion object {
        private val recyclerType: ItemCreator<LoadMoreVH> by lazy {
            createRecyclerType()
        }
        
        @JvmStatic
		private fun createViewHolder(
            inflater: LayoutInflater,
            group: ViewGroup?
        ): LoadMoreVH {
            return LoadMoreVH(inflater, group)
        }
        
        @JvmStatic
		private fun createRecyclerType(): ItemCreator<LoadMoreVH> {
            return ItemCreator { inflater, group ->
                createViewHolder(inflater, group)
            }
        }
    }

    override fun bind(viewHolder: LoadMoreVH?, position: Int) {
        // Nulling the token after the call means later rebinds, such as scrolling back to this
        // row, never fire onLoadMore a second time.
        if (callback != null && token != null) {
            callback.onLoadMore(token!!)
            token = null
        }
    }

    override fun getType(): ItemCreator<LoadMoreVH> {
        return ReactionMoreItem.recyclerType
    }
}
