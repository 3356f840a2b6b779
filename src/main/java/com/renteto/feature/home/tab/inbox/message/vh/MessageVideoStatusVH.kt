/*
 * Binds one inbox message about a video's status into a list row: avatar, sender name, subject,
 * time, an optional comment and an optional video cover. setData picks the message at the given
 * position, fills the views and rebinds two click handlers, which are defined in the companion
 * object and take the bound message and holder as arguments. Tapping the avatar opens a profile
 * screen, while tapping the row reports a tracking event and then forwards to the optional
 * listener. The cover, time and comment views are nullable, so layouts that lack them are skipped
 * through safe calls.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.Message
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.infra.image.NBImageView
import com.renteto.R
import app.util.TimeFormatter

class MessageVideoStatusVH(
    val itemView: View,
    private val itemClickListener: onItemClickListener<Message>?
) : BaseMessageViewHolder<List<Message>>(itemView) {
    var avatarView: NBImageView = itemView.findViewById(R.id.avatar_view)
    var videoCoverView: NBImageView? = itemView.findViewById(R.id.video_cover)
    var userNameView: TextView = itemView.findViewById(R.id.actor_name)
    var videoStatusView: TextView = itemView.findViewById(R.id.video_desc)
    val messageTime: TextView? = itemView.findViewById(R.id.message_time)
    val messageComment: TextView? = itemView.findViewById(R.id.message_comment)

    override fun setData(list: List<Message>, position: Int) {
        // A position past the end of the list binds nothing, so the row keeps whatever a recycled
        // holder showed before.
        if (position >= list.size)
            return

        val data = list[position]
        if (data == null) {
            return
        }
        // An empty profile URL gets the vector default avatar, and a URL ending in
        // "user_default.png" gets a bundled default instead of being loaded over the network.
        if (TextUtils.isEmpty(data.replyUserProfile)) {
            avatarView.setImageResource(R.drawable.vector_default_avatar)
        } else {
            if (data.replyUserProfile.endsWith("user_default.png")) {
                avatarView.setImageResource(R.drawable.default_social_avatar)
            } else {
                avatarView.loadImage(4, data.replyUserProfile)
            }
        }

        // Listeners are set again on every bind so a recycled row reacts with its current message,
        // not an earlier one.
        avatarView.setOnClickListener { openUserProfile(data, this, it) }

        userNameView.text = data.header
        videoStatusView.text = data.subject

        val context = itemView.context

        messageTime?.text = TimeFormatter.format(context, data.date)

        // With no comment the comment view is hidden so no stale text from a recycled row
        // shows.
        data.comment?.let {
            messageComment?.let {
                it.visibility = View.VISIBLE
            }
            messageComment?.text = data.comment
        } ?: run {
            messageComment?.visibility = View.GONE
        }

        // The cover is hidden when empty so that a recycled row does not keep a previous message's
        // image.
        if (!TextUtils.isEmpty(data.cover)) {
            videoCoverView?.let {
                it.visibility = View.VISIBLE
            }
            videoCoverView?.loadImage(0, data.cover)
        } else {
            videoCoverView?.let {
                it.visibility = View.GONE
            }
        }

        itemView.setOnClickListener { onVideoStatusClick(data, this, it) }

    }

    companion object {
        @JvmStatic
        private fun openUserProfile(data: Message, holder: MessageVideoStatusVH, view: View) {
            // A null or blank profile id makes the avatar tap do nothing.
            data.profileId?.let { profileId ->
                if (!profileId.isBlank()) {
                    val intent = IntentBuilder.buildUnifiedProfile(
                        data.profileId,
                        data.replyUserName,
                        data.replyUserProfile,
                        false,
                        FromSourcePage.INBOX_MESSAGE.toString()
                    )
                    holder.avatarView.context.startActivity(intent)
                }
            }
        }

        @JvmStatic
        fun onVideoStatusClick(data: Message, holder: MessageVideoStatusVH, view: View) {
            val msgId = data.msgId
            // The tracking event is sent before the listener runs, even when no listener was
            // given.
            VideoMgrTracker.reportUgcClickActivityMessage(msgId, data.type.toString())
            holder.itemClickListener?.onClick(view, data)
        }
    }
}
