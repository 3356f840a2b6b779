/*
 * Binds a message row with a title from header, a body from subject, the time, an optional sender
 * avatar and an optional cover image. Rows whose message has a docId pass taps to the item click
 * listener along with the message.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.data.Message
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.infra.image.NBImageView
import app.util.TimeFormatter

class MessageReportItemVH(itemView: View, private val itemClickListener: onItemClickListener<Message>?) : BaseMessageViewHolder<List<Message>>(itemView) {
    var messageAvatar: NBImageView = itemView.findViewById(R.id.message_pic)
    // 咨询/视频封面图
    var itemCoverView: NBImageView = itemView.findViewById(R.id.message_cover_view)
    var titleView: TextView = itemView.findViewById(R.id.message_title_tv)
    var contentView: TextView = itemView.findViewById(R.id.message_content_cv)
    val messageTime: TextView? = itemView.findViewById(R.id.message_time_tv)

    override fun setData(list: List<Message>, index: Int) {
        if (index >= list.size) return
        // An out-of-range index or a null entry returns without touching the row.
        val data = list[index] ?: return
        val context = itemView.context
        if (!TextUtils.isEmpty(data.replyUserProfile)) {
            messageAvatar.visibility = View.VISIBLE
            messageAvatar.loadImage(0, data.replyUserProfile)
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout when there is no
            // profile URL.
            messageAvatar.visibility = View.INVISIBLE
        }
        titleView.text = data.header
        contentView.text = data.subject
        // messageTime is nullable, so a layout without this view just skips the time.
        messageTime?.text = TimeFormatter.format(context, data.date)
        val cover = data.cover
        // Without a cover the view is hidden, so no image from a previous bind shows.
        if (cover != null) {
            itemCoverView?.visibility = View.VISIBLE
            itemCoverView?.loadImage(0, cover)
        } else {
            itemCoverView?.visibility = View.GONE
        }
        // Only messages with a docId get a row click listener. Other rows have it cleared.
        if (data.docId.isNotEmpty()) {
            itemView.setOnClickListener {
                itemClickListener?.onClick(it, data)
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
