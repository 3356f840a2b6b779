/*
 * Binds a general announcement message into a row: avatar, header text, relative time and subject.
 * Taps on the avatar open the sender's profile, and taps on the row pass the item to the shared
 * click listener. setData picks the avatar source from the avatar URL and rebinds both listeners
 * on each call, so they capture the current item.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import com.renteto.R
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import app.util.TimeFormatter

import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.Message
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.infra.image.NBImageView

class MessageGeneralAnnouncementVH(
    itemView: View,
    private val itemClickListener: com.renteto.feature.home.tab.inbox.message.onItemClickListener<Message>?
) : BaseMessageViewHolder<List<Message>>(itemView) {

    private var avatarView: NBImageView
    private var userNameView: TextView
    private var messageTime: TextView
    private var messageContent: TextView

    override fun setData(list: List<Message>, position: Int) {
        // An out-of-range position or a null entry returns early, and the row keeps its previous
        // contents.
        if (position >= list.size) {
            return
        }
        val item = list[position] ?: return
        // An empty avatar URL and the default-avatar URL each map to a local drawable; only other
        // URLs are loaded remotely.
        if (TextUtils.isEmpty(item.replyUserProfile)) {
            avatarView.setImageResource(2131232604)
        } else if (item.replyUserProfile.endsWith("user_default.png")) {
            avatarView.setImageResource(2131232318);
        } else {
            avatarView.loadImage(4, item.replyUserProfile)
        }
        avatarView.setOnClickListener { view ->
            // 打开指定用户个人主页
            openProfile(item, this, view)
        }
        userNameView.text = item.header;
        messageTime.text = TimeFormatter.format(itemView.context, item.date)
        messageContent.text = item.subject
        // 条目事件
        itemView.setOnClickListener {
            onItemClick(this, item, it);
        }
    }

    init {
        avatarView = itemView.findViewById(R.id.message_avatar)
        userNameView = itemView.findViewById(R.id.message_header)
        messageTime = itemView.findViewById(R.id.message_time)
        messageContent = itemView.findViewById(R.id.message_content)
    }

    /**
     * A null or blank profileId returns without navigating. Otherwise the profile intent is
     * started from the avatar view's context.
     */
    private fun openProfile(item: Message, self: MessageGeneralAnnouncementVH, v: View) {
        if (item.profileId == null || item.profileId.isBlank()) {
            return;
        }
        // to profile page
        val intent = IntentBuilder.buildUnifiedProfile(
            item.profileId, item.replyUserName,
            item.replyUserProfile,
            false, AppTrackProperty.FromSourcePage.INBOX_MESSAGE.toString()
        )
        self.avatarView.context.startActivity(intent);
    }

    /**
     * With no listener, row taps are ignored.
     */
    private fun onItemClick(self: MessageGeneralAnnouncementVH, item: Message, v: View) {
        if (itemClickListener != null) {
            itemClickListener.onClick(v, item);
        }
    }

}
