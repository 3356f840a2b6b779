/*
 * Binds a campaign message row with its cover image, header and formatted time. The show event
 * goes to CommunityTracker once per holder instance, guarded by reportMessageShow, and each click
 * reports a click event before passing the bound message to the optional listener.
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

class MessageCampaignHolder(
    itemView: View,
    private val itemClickListener: onItemClickListener<Message>?
) : BaseMessageViewHolder<List<Message>>(itemView) {
    private lateinit var message: Message
    private val campaignTitle: TextView = itemView.findViewById(R.id.campaign_title)
    private val campaignImage: NBImageView = itemView.findViewById(R.id.campaign_icon)
    /**
     * Set on the first bind and not reset here, so a reused holder reports no show for later
     * messages.
     */
    var reportMessageShow = false
    private var messageTime: TextView = itemView.findViewById(R.id.message_time)

    override fun setData(list: List<Message>, position: Int) {
        // An out-of-range position leaves the row showing what it last held.
        if (position >= list.size) return
        val messageData = list[position] ?: return
        message = messageData
        campaignImage.loadImage(messageData.cover)
        campaignTitle.text = messageData.header
        messageTime.text = TimeFormatter.formatTime(itemView.context, messageData.date)
        if (!reportMessageShow) {
            reportMessageShow = true
            CommunityTracker.reportCampaignMessageShow(messageData.targetType ?: "", "39")
        }
        // The listener is replaced on every bind and reads the message field, so a click always
        // uses the latest bound message.
        itemView.setOnClickListener { view ->
            CommunityTracker.reportCampaignMessageClick(message.targetType ?: "", "39")
            itemClickListener?.onClick(view, message)
        }
    }
}
