/*
 * Binds one campaign message row. The avatar and cover images load only when their URLs are
 * present, and the header and subject fill the two text views. The time is set only if the layout
 * contains a time view. A row tap reports a campaign click to CommunityTracker and then forwards
 * the message to the listener.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.data.Message
import com.renteto.feature.community.CommunityTracker
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.infra.image.NBImageView
import app.util.TimeFormatter

class MessageTextCampaignItemVH(
    itemView: View,
    private val itemClickListener: onItemClickListener<Message>?,
) : BaseMessageViewHolder<List<Message>>(itemView) {
    var messageAvatar: NBImageView = itemView.findViewById(R.id.message_avatar)
    var itemCoverView: NBImageView = itemView.findViewById(R.id.item_cover)
    var titleView: TextView = itemView.findViewById(R.id.message_title)
    var contentView: TextView = itemView.findViewById(R.id.message_content)
    val messageTime: TextView? = itemView.findViewById(R.id.message_time)

    /**
     * Set on the first bind and never reset, so the show event is reported once per holder
     * instance, not once per message bound to it.
     */
    var reportMessageShow = false

    override fun setData(list: List<Message>, position: Int) {
        if (position >= list.size) {
            return
        }

        val message = list[position] ?: return

        if (message.replyUserProfile.isNullOrEmpty().not()) {
            messageAvatar.visibility = View.VISIBLE
            messageAvatar.loadImage(0, message.replyUserProfile)
        } else {
            // A missing avatar uses INVISIBLE, which keeps its layout space, while a missing cover
            // below uses GONE, which removes it.
            messageAvatar.visibility = View.INVISIBLE
        }

        titleView.text = message.header
        contentView.text = message.subject

        val viewContext = itemView.context
        messageTime?.text = TimeFormatter.formatTimestamp(viewContext, message.date)

        message.cover?.let { cover ->
            itemCoverView.visibility = View.VISIBLE
            itemCoverView.loadImage(0, cover)
        } ?: kotlin.run {
            itemCoverView.visibility = View.GONE
        }

        if (!reportMessageShow) {
            reportMessageShow = true
            // A null targetType is sent as an empty string, here and in the click report.
            CommunityTracker.reportCampaignMessageShow(
                message.targetType ?: "",
                "40"
            )
        }

        itemView.setOnClickListener { v ->
            CommunityTracker.reportCampaignMessageClick(
                message.targetType ?: "",
                "40"
            )
            itemClickListener?.onClick(v, message)
        }
    }

}
