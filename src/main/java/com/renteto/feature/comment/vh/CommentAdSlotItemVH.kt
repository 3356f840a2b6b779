/*
 * Ties the comment ad item layout resource to a factory that wraps each inflated view in this
 * holder.
 */
package com.renteto.feature.comment.vh


import com.renteto.R
import android.view.View
import feed.adapter.BaseViewHolder
import feed.adapter.BaseViewHolder.ItemLayout

class CommentAdSlotItemVH(itemView: View?) : BaseViewHolder(itemView) {
    companion object {
        @JvmStatic
        val LAYOUT_COMMENT_AD = ItemLayout(R.layout.item_comment_ad) { view -> CommentAdSlotItemVH(view) }
    }
}
