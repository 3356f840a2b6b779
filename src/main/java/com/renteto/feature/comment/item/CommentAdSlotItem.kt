package com.renteto.feature.comment.item

import android.view.View
import app.ads.AdLoadHelper
import com.renteto.data.card.AdListCard
import com.renteto.feature.comment.vh.CommentAdSlotItemVH
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

/**
 * An ad slot among the comments: the row stays collapsed until the slot's ad is filled; the ad
 * helper fills it and asks the list to rebind the row.
 */
class CommentAdSlotItem(val adListCard: AdListCard, val adLoadHelper: AdLoadHelper) :
    ListItem2<CommentAdSlotItemVH> {

    override fun bind(holder: CommentAdSlotItemVH, position: Int) {
        // The slot keeps the position of its first bind, which the ad events report.
        if (adListCard.position < 0) {
            adListCard.position = position
        }
        holder.itemView.visibility = if (adListCard.filledAdCard != null) View.VISIBLE else View.GONE
    }

    override fun getType(): ItemCreator<out CommentAdSlotItemVH> = CommentAdSlotItemVH.LAYOUT_COMMENT_AD
}
