/*
 * Binds one community ban notice in the inbox, which can be a ban, an appeal success, an appeal
 * failure, or an expiry or unban. The message type drives three pieces of text: a short action
 * line from getActionText, an optional restore time, and a longer details block from
 * getMoreDetailsText with tappable policy and appeal links. The avatar opens the sender's profile.
 * The details block folds and unfolds through changeDetailsUI, and its expanded state is stored on
 * the Message itself, so a recycled holder restores it on the next bind.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.Message
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.infra.image.NBImageView
import androidx.core.content.ContextCompat
import app.misc.CommunityPolicyUrls
import app.util.TimeFormatter

class MessageUserBanVH(
    itemView: View,
    private val itemClickListener: onItemClickListener<Message>?,
) : BaseMessageViewHolder<List<Message>>(itemView) {

    private val messageAvatar: NBImageView = itemView.findViewById(R.id.message_avatar)
    private val messageAction: TextView = itemView.findViewById(R.id.message_action)

    private val messageTime: TextView = itemView.findViewById(R.id.message_time)
    private val restoredTime: TextView = itemView.findViewById(R.id.restored_time)
    private val moreDetailsLayout: LinearLayout = itemView.findViewById(R.id.more_details_layout)
    private val moreDetailsTv: TextView = itemView.findViewById(R.id.more_details_tv)
    private val viewMoreDetailsTv: TextView = itemView.findViewById(R.id.view_more_details_tv)
    private val arrowIv: AppCompatImageView = itemView.findViewById(R.id.arrow_iv)
    private val viewMoreDetailsBtn: RelativeLayout = itemView.findViewById(R.id.view_more_details_btn)
    private val arrowLayout : LinearLayout = itemView.findViewById(R.id.arrowLayout)

    // 是否申诉
    private var hasAppealed: Boolean = false

    // 是否展开详情
    private var isDetailsExpand: Boolean = false

    override fun setData(list: List<Message>, position: Int) {
        if (position >= list.size) {
            return
        }

        val message = list[position] ?: return
        itemView.setOnClickListener { v ->
            itemClickListener?.onClick(v, message)
        }

        val viewContext = itemView.context

        // There are three cases: an empty URL shows ic_defaultprofile, a URL containing
        // user_default.png shows profile_default without loading anything, and any other URL is
        // loaded remotely.
        if (TextUtils.isEmpty(message.replyUserProfile)) {
            messageAvatar.setImageResource(R.drawable.ic_defaultprofile)
        } else if (!message.replyUserProfile.contains("user_default.png")) {
            messageAvatar.loadImage(4, message.replyUserProfile)
        } else {
            messageAvatar.setImageResource(R.drawable.profile_default)
        }
        // The avatar has its own listener, so taps on it open the profile instead of reaching the
        // row listener. An empty profileId makes the tap do nothing.
        messageAvatar.setOnClickListener {
            if (!TextUtils.isEmpty(message.profileId)) {
                viewContext.startActivity(
                    IntentBuilder.buildUnifiedProfile(
                        message.profileId,
                        message.replyUserName,
                        message.replyUserProfile,
                        false,
                        FromSourcePage.INBOX_MESSAGE.toString()
                    )
                )
            }
        }

        // Message Action
        messageAction.text = getActionText(viewContext, message)

        // Message Time
        messageTime.text = TimeFormatter.formatTimestamp(viewContext, message.date)

        // Message Restored Time
        when (message.type) {
            // Appeal outcomes never show a restore time, even when msgData carries an expiration.
            Message.TYPE_USER_BAN_APPEAL_FAILED, Message.TYPE_USER_BAN_APPEAL_SUCCESS -> {
                restoredTime.visibility = View.GONE
            }
            else -> {
                val data = message.msgData
                when (data) {
                    null -> {
                        restoredTime.visibility = View.GONE
                    }
                    else -> {
                        // A zero or negative expiration hides the line. For example, a
                        // muteExpiration of 1700 is scaled to 1700000 before formatting and
                        // inserted into the community_restore_when template.
                        if (data.muteExpiration > 0) {
                            restoredTime.text = String.format(
                                viewContext.getString(R.string.community_restore_when),
                                TimeFormatter.formatExpiration(
                                    data.muteExpiration * 1000
                                )
                            )
                            restoredTime.visibility = View.VISIBLE
                        } else {
                            restoredTime.visibility = View.GONE
                        }
                    }
                }

            }
        }
        // Message Details ( Expand & Fold )
        hasAppealed = message.canAppeal
        // hasAppealed must be assigned before this call, because getMoreDetailsText reads it to
        // decide whether to append the appeal link.
        moreDetailsTv.text = getMoreDetailsText(viewContext, message)
        // LinkMovementMethod is what lets taps reach the ClickableSpan links inside the details
        // text. Without it the links render but do nothing.
        moreDetailsTv.movementMethod = LinkMovementMethod.getInstance()
        // The holder field is reloaded from the message on every bind, so a recycled holder never
        // carries over another row's expanded state.
        isDetailsExpand = message.isUnfoldViewMoreDetail
        changeDetailsUI(message.isUnfoldViewMoreDetail)
        // getMoreDetailsText returns empty text for expiry or unban notices, and the button that
        // would reveal it is hidden.
        viewMoreDetailsBtn.visibility =
            if (message.type == Message.TYPE_USER_BAN_EXPIRE_OR_CRP_UNBAN) View.GONE else View.VISIBLE
        arrowLayout.setOnClickListener { v ->
            isDetailsExpand = !isDetailsExpand
            // Writing back to the message keeps the toggle across scrolling, because setData reads
            // isUnfoldViewMoreDetail on the next bind.
            message.isUnfoldViewMoreDetail = isDetailsExpand
            changeDetailsUI(isDetailsExpand)
            // The listener is told after the UI has already changed, and it receives the new
            // expanded value.
            itemClickListener?.onClickViewMore(v, message, isDetailsExpand)
        }

        showDateDivider(list, position)
    }

    // 改变展开布局
    private fun changeDetailsUI(isExpand: Boolean) {
        // Expanded shows the details layout and hides the view-more label. Folded does the
        // reverse, and the arrow drawable swaps to match.
        if (isExpand) {
            moreDetailsLayout.visibility = View.VISIBLE
            viewMoreDetailsTv.visibility = View.GONE
            arrowIv.setImageResource(R.drawable.message_unfold_details)
        } else {
            moreDetailsLayout.visibility = View.GONE
            viewMoreDetailsTv.visibility = View.VISIBLE
            arrowIv.setImageResource(R.drawable.message_fold_details)
        }
    }

    /**
     * Builds the one-line action summary for each type. Unmatched types produce empty text, as
     * does a ban with null msgData or a ban with neither the forever flag nor a positive duration.
     */
    private fun getActionText(ctx: Context, data: Message): CharSequence {
        val builder = SpannableStringBuilder()
        val msgData = data.msgData
        if (data.type == Message.TYPE_USER_BAN) {
            if (msgData == null) return builder
            // A permanent ban wins over any duration: muteForever returns the fixed action string
            // before muteDuration is looked at.
            if (msgData.muteForever) {
                builder.append(ctx.getString(R.string.community_ban_msg_action_2))
                return builder
            }
            if (msgData.muteDuration > 0) {
                // For a positive duration, the length formatted by TimeFormatter.formatDuration
                // fills the community_ban_msg_action_1 template.
                val duration = String.format(
                    ctx.getString(R.string.community_ban_msg_action_1),
                    TimeFormatter.formatDuration(msgData.muteDuration, ctx)
                )
                builder.append(duration)
            }
        } else if (data.type == Message.TYPE_USER_BAN_APPEAL_SUCCESS) {
            builder.append(ctx.getString(R.string.community_msg_comment_delete_action))
            val postedGuidelines =
                SpannableString(ctx.getString(R.string.community_posted_guidelines))
            // Both spans cover the whole appended phrase. SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
            // spreading onto text appended after it.
            postedGuidelines.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                postedGuidelines.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            postedGuidelines.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.red_text)), 0,
                postedGuidelines.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(postedGuidelines)
        } else if (data.type == Message.TYPE_USER_BAN_APPEAL_FAILED) {
            builder.append(ctx.getString(R.string.community_msg_comment_unmuted_action))
            val restoredPrivileges =
                SpannableString(ctx.getString(R.string.community_restore_privileges))
            restoredPrivileges.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                restoredPrivileges.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            restoredPrivileges.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.red_text)), 0,
                restoredPrivileges.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(restoredPrivileges)
        } else if (data.type == Message.TYPE_USER_BAN_EXPIRE_OR_CRP_UNBAN) {
            builder.append(ctx.getString(R.string.community_msg_user_unsuspended_action))
        }
        return builder
    }

    /**
     * Builds the expandable details text for each type, embedding the policy link in every handled
     * case. Types other than the three handled here return empty text.
     */
    private fun getMoreDetailsText(ctx: Context, data: Message): CharSequence {
        val builder = SpannableStringBuilder()
        val policySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ParticleWebViewActivity.launchActivity(
                    widget.context,
                    CommunityPolicyUrls.getCommunityPolicyUrl()
                )
            }

            // super sets the default link paint first, and the link is then recolored and left
            // without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(ctx, R.color.blue_text_light)
                ds.isUnderlineText = false
            }
        }
        if (data.type == Message.TYPE_USER_BAN) {
            // Only a ban notice gets an appeal span, which opens AppealReasonActivity with the
            // message and comment ids. It uses the bind-time ctx rather than the tapped widget's
            // context.
            val appealSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppealReasonActivity.launchActivityForUserMute(
                        ctx,
                        data.msgId,
                        data.commentId
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(ctx, R.color.blue_text_light)
                    ds.isUnderlineText = false
                }
            }

            // Permanent bans get a different opening sentence, and a null msgData counts as not
            // permanent.
            if (data.msgData != null && data.msgData.muteForever) {
                builder.append(ctx.getString(R.string.community_ban_msg_mute_forever))
            } else {
                builder.append(ctx.getString(R.string.community_ban_msg_comment_mute))
            }
            builder.append("\n\n")
                .append(ctx.getString(R.string.community_ban_msg_mute_tips))
                .append(ctx.getString(R.string.community_guidelines), policySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(ctx.getString(R.string.community_ban_msg_mute_tips_1))
            // The appeal sentence and link appear only when hasAppealed is true, which setData
            // copies from message.canAppeal.
            if (hasAppealed) {
                builder.append(ctx.getString(R.string.community_ban_msg_appeal_tips))
                    .append(
                        ctx.getString(R.string.community_appeal_message),
                        appealSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    .append(".\n")
            }
        } else if (data.type == Message.TYPE_USER_BAN_APPEAL_SUCCESS) {
            builder.append(ctx.getString(R.string.community_msg_comment_delete_tips))
                .append(ctx.getString(R.string.community_guidelines), policySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(ctx.getString(R.string.community_msg_comment_delete_tips_1))
                .append("\n\n")
                .append(ctx.getString(R.string.community_ban_msg_tips_3))
                .append("\n")
        } else if (data.type == Message.TYPE_USER_BAN_APPEAL_FAILED) {
            builder.append(ctx.getString(R.string.community_msg_comment_unmute_tips))
                .append(ctx.getString(R.string.community_guidelines), policySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(".\n\n")
                .append(ctx.getString(R.string.community_msg_comment_unmute_tips_1))
                .append("\n\n")
            // The expiration line appears only when the value is positive. It is scaled by 1000
            // like the restore time in setData, so 1700 becomes 1700000.
            if (data.msgData != null && data.msgData.muteExpiration > 0) {
                builder.append(ctx.getString(R.string.community_ban_msg_unmute_tips_1))
                    .append(
                        TimeFormatter.formatExpiration(
                            data.msgData.muteExpiration * 1000
                        )
                    )
                    .append(".\n")
            }
            // Every appeal-failed notice ends with the same closing tip used for appeal success.
            builder.append(ctx.getString(R.string.community_ban_msg_tips_3))
                .append("\n")
        }
        return builder
    }

}
