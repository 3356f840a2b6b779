/*
 * Binds one inbox row for a share-thanks or reopen message: it fills the name, text and formatted
 * date, picks the icon drawable by message type, and wires two taps. A tap on the row goes to the
 * optional list listener, while a tap on the icon launches the sender's unified profile.
 * showDateDivider is called last, after every view has been filled.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.Message
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.infra.image.NBImageView
import app.util.TimeFormatter

class MessageShareThanksHolder(
    itemView: View,
    private val itemClickListener: onItemClickListener<Message>?
) : BaseMessageViewHolder<List<Message>>(itemView) {

    var nameView: TextView = itemView.findViewById(R.id.message_name)
    var textView: TextView = itemView.findViewById(R.id.message_text)
    var dateView: TextView = itemView.findViewById(R.id.message_date)
    var iconView: NBImageView = itemView.findViewById(R.id.message_icon)

    override fun setData(list: List<Message>, position: Int) {
        // A position past the end of the list returns early, so the views keep whatever an earlier
        // bind put in them.
        if (position >= list.size) {
            return
        }
        val message = list[position] ?: return
        itemView.setOnClickListener { v ->
            itemClickListener?.onClick(v, message)
        }
        dateView.text = TimeFormatter.formatTimestamp(itemView.context, message.date)
        // Any type other than TYPE_SHARE_THANKS gets the reopen icon, so unknown types also land
        // in that branch.
        if (message.type == Message.TYPE_SHARE_THANKS) {
            iconView.setImageResource(R.drawable.messages_inbox_thanks_toreply_opened)
        } else {
            iconView.setImageResource(R.drawable.messages_inbox_reopen_toreply_opened)
        }
        // Opens the sender's profile when a profile id is present
        iconView.setOnClickListener {
            // isNullOrBlank also skips ids made only of whitespace, so a tap on such a row's icon
            // does nothing.
            if (!message.profileId.isNullOrBlank()) {
                val intent = IntentBuilder.buildUnifiedProfile(
                    message.profileId,
                    message.replyUserName,
                    message.replyUserProfile,
                    false,
                    FromSourcePage.INBOX_MESSAGE.toString()
                )
                iconView.context.startActivity(intent)
            }
        }
        nameView.text = message.title
        textView.text = message.description
        showDateDivider(list, position)
    }

}
