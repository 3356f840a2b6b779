/*
 * Extends FeedAdapter with one optional extra row after the feed's own items. The tail sits at
 * index super.getItemCount(). For example, with 5 feed items and a tail set, the count is 6 and
 * position 5 returns the tail.
 */
package com.renteto.feature.profile.v1

import android.content.Context

import feed.adapter.FeedAdapter

import ui.recycler.ListItem2

class RecyclerBeanAdapterWithTail(context: Context?) : FeedAdapter(context) {

    private var tailItem: ListItem2<*>? = null

    override fun getItem(position: Int): ListItem2<*>? {
        return if (isTailPosition(position)) {
            tailItem
        } else {
            super.getItem(position)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasTail()) 1 else 0
    }

    fun hasTail(): Boolean {
        return tailItem != null
    }

    fun isTailPosition(position: Int): Boolean {
        return hasTail() && position == super.getItemCount()
    }

    /**
     * Passing null removes the row. The full refresh is needed because the item count changes.
     */
    fun setTailItem(tailItem: ListItem2<*>?) {
        this.tailItem = tailItem
        notifyDataSetChanged()
    }
}
