/*
 * Binds one emoji reaction row. It finds the icon and plural label by matching the id in
 * EmojiManager.emojiArray, shows the count, gives the first row extra top padding, and reports
 * clicks to EmojiManager with the like source taken from extras.
 */
package com.renteto.feature.comment.emoji


import com.renteto.R
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renteto.data.NBExtras
import com.renteto.feature.comment.emoji.bean.EmojiBean
import app.work3.DisplayUtils
import app.util.TextFormatUtils
import feed.adapter.BaseViewHolder

class EmojiDetailItemVH(itemView: View?) : BaseViewHolder(itemView) {
    private val icon: ImageView = findViewById(R.id.emoji_detail_item_vh_icon) as ImageView
    private val textView: TextView = findViewById(R.id.emoji_detail_item_vh_text) as TextView

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun onBind(emojiSelect: EmojiBean, extras: NBExtras?) {
        // Padding is set on every bind, and the else branch resets the 25dp top, because a
        // recycled holder may have been the first row before.
        if (layoutPosition == 0) {
            itemView.setPadding(
                DisplayUtils.dpToPx(16),
                DisplayUtils.dpToPx(25),
                DisplayUtils.dpToPx(16),
                DisplayUtils.dpToPx(12)
            )
        } else {
            itemView.setPadding(
                DisplayUtils.dpToPx(16),
                DisplayUtils.dpToPx(12),
                DisplayUtils.dpToPx(16),
                DisplayUtils.dpToPx(12)
            )
        }
        val count = emojiSelect.count
        // This is a linear search, and if no id matches, the icon and text keep whatever an
        // earlier bind left.
        for (emoji in EmojiManager.emojiArray) {
            if (emoji.id == emojiSelect.id) {
                icon.setImageResource(emoji.resId)
                // The plural form is chosen from the raw count, while the shown number comes from
                // formatLongCount.
                textView.text = resources.getQuantityString(
                    emoji.stringResId,
                    count,
                    TextFormatUtils.formatLongCount(count.toLong())
                )
                break
            }
        }
        // The listener is replaced on each bind, so it captures only this row's emoji id and like
        // source.
        itemView.setOnClickListener {
            EmojiManager.trackEmojiDetailItemClick(emojiSelect.id, extras?.getLikeSource())
        }

    }

    companion object {
        @JvmField
        val TAG: BaseViewHolder.ItemLayout<EmojiDetailItemVH> =
            BaseViewHolder.ItemLayout(R.layout.emoji_detail_item) { view -> EmojiDetailItemVH(view) }
    }
}
