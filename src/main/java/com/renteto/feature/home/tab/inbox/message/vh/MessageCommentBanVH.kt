/*
 * Binds one inbox message about a comment moderation outcome into a list row: a ban, an appeal
 * success or failure, or a deleted-comment notice sent to the reporter. setData reads the item at
 * the given position and fills the avatar, headline, time, original comment, reject reason, an
 * expandable details block and an appeal button. hasAppealed is copied from the item before
 * getMoreDetailsText runs, because that method reads the field to choose the ban wording. The
 * expand state is kept both in isDetailsExpand and on the Message itself, so a recycled row
 * restores the item's state on its next bind.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import com.renteto.R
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
import androidx.core.content.ContextCompat

import app.misc.CommunityPolicyUrls
import app.util.TimeFormatter

import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.Message
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.infra.image.NBImageView

/**
 * mItemClickListener may be null; then row taps, comment taps and the detail toggle only change
 * local UI or do nothing.
 */
class MessageCommentBanVH(itemView: View, private val mItemClickListener: com.renteto.feature.home.tab.inbox.message.onItemClickListener<Message>?) :
    BaseMessageViewHolder<List<Message>>(itemView) {

    private val messageAvatar: NBImageView
    private val messageAction: TextView
    private val messageReason: TextView
    private val messageOriginCommentLayout: NBUIShadowLayout
    private val messageOriginComment: TextView
    private val moreDetailsLayout: LinearLayout
    private val moreDetailsTv: TextView
    private val appealBtn: NBUIShadowLayout
    private val messageTime: TextView
    private val viewMoreDetailsTv: TextView
    private val arrowIv: AppCompatImageView
    private val viewMoreDetailsBtn: RelativeLayout
    private val arrowLayout: LinearLayout

    /**
     * Taken from item.canAppeal on each bind. It decides whether the appeal button can show and
     * which of two ban explanations getMoreDetailsText writes.
     */
    private var hasAppealed = false
    /**
     * Mirrors item.isUnfoldViewMoreDetail after a bind; toggleDetails flips it and writes it back
     * to the item.
     */
    private var isDetailsExpand = false


    override fun setData(list: List<Message>, position: Int) {
        // An out-of-range position returns early, so the row keeps whatever an earlier bind left
        // in its views.
        if (position >= list.size) {
            return
        }
        // A null entry also returns early and leaves the row unbound.
        val item = list[position] ?: return
        // 条目事件
        itemView.setOnClickListener {
            if (mItemClickListener != null) {
                // 执行点击流程
                mItemClickListener.onClick(itemView, item)
            }
        }
        val ctx = itemView.context as Context
        bindAvatar(item)
        // Navigation is skipped when profileId is empty; otherwise the profile intent is built
        // from the reply user's name and avatar URL.
        this.messageAvatar.setOnClickListener { view: View ->
            if (!TextUtils.isEmpty(item.profileId)) {
                val intent = IntentBuilder.buildUnifiedProfile(
                    item.profileId, item.replyUserName,
                    item.replyUserProfile, false,
                    AppTrackProperty.FromSourcePage.INBOX_MESSAGE.toString()
                )
                ctx.startActivity(intent)
            }
        }
        this.messageAction.text = getMessageActionText(ctx, item)
        this.messageTime.text = TimeFormatter.format(ctx, item.date)
        // 设置被批判的评论
        if (!TextUtils.isEmpty(item.comment)) {
            this.messageOriginCommentLayout.visibility = View.VISIBLE;
            this.messageOriginComment.text = item.comment
            this.messageOriginCommentLayout.setOnClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(it, item);
                }
            }
        } else {
            this.messageOriginCommentLayout.visibility = View.GONE;
        }
        // 显示封禁原因
        val msgData = item.msgData
        // The reason row shows only when msgData exists and rejectReason is non-empty; the reason
        // is substituted into the format placeholder of the string resource.
        if (msgData != null) {
            if (!TextUtils.isEmpty(msgData.rejectReason)) {
                this.messageReason.text = String.format(ctx.getString(2132018690), msgData.rejectReason)
                this.messageReason.visibility = View.VISIBLE;
            } else {
                this.messageReason.visibility = View.GONE;
            }
        } else {
            this.messageReason.visibility = View.GONE;
        }
        // This must come before getMoreDetailsText, which reads hasAppealed to pick the ban
        // paragraph.
        this.hasAppealed = item.canAppeal
        // 展开后的更多文案
        this.moreDetailsTv.text = getMoreDetailsText(ctx, item);
        // Without LinkMovementMethod, the ClickableSpans built into moreDetailsTv would not
        // receive taps.
        this.moreDetailsTv.movementMethod = LinkMovementMethod.getInstance()
        // 申诉按钮
        // The appeal button shows only when the item can be appealed and is type 3.
        this.appealBtn.visibility = if (this.hasAppealed && item.type == Message.TYPE_COMMENT_BAN) View.VISIBLE else View.GONE
        // A tap starts the appeal screen for this item's comment.
        this.appealBtn.setOnClickListener {
            // 申诉理由填写界面
            openAppeal(ctx, item, it)
        }
        // 初始化详情展开UI状态
        this.isDetailsExpand = item.isUnfoldViewMoreDetail
        // The stored expand state is applied before the toggle listener is set, so a rebound row
        // opens the way the user left it.
        this.changeDetailsUI(item.isUnfoldViewMoreDetail)
        // 展开详情
        this.viewMoreDetailsBtn.visibility = if (item.type == Message.TYPE_COMMENT_DELETED_INFORM_REPORTER) View.GONE else View.VISIBLE
        // Each tap flips the state relative to isDetailsExpand, which was just reset from the
        // item.
        this.arrowLayout.setOnClickListener {
            toggleDetails(item, it)
        }
        // 日期分控条
        this.showDateDivider(list, position)
    }

    /**
     * Each id must be present in the inflated row layout, since every field is declared non-null
     * and assigned once here.
     */
    init {
        this.messageAvatar = itemView.findViewById(R.id.message_avatar)
        this.messageAction = itemView.findViewById(R.id.message_action)
        this.messageTime = itemView.findViewById(R.id.message_time)
        this.messageReason = itemView.findViewById(R.id.message_reason)
        this.messageOriginCommentLayout =
            itemView.findViewById<NBUIShadowLayout>(R.id.message_origin_comment_layout)
        this.messageOriginComment = itemView.findViewById(R.id.message_origin_comment)
        this.moreDetailsLayout = itemView.findViewById(R.id.more_details_layout)
        this.moreDetailsTv = itemView.findViewById(R.id.more_details_tv)
        this.appealBtn = itemView.findViewById<NBUIShadowLayout>(R.id.message_appeal_btn)
        this.viewMoreDetailsTv = itemView.findViewById(R.id.view_more_details_tv)
        this.arrowIv = itemView.findViewById(R.id.bottom_arrow_iv)
        this.viewMoreDetailsBtn = itemView.findViewById(R.id.view_more_details_btn)
        this.arrowLayout = itemView.findViewById(R.id.bottom_arrow_layout)
    }

    /**
     * Three avatar cases: an empty URL uses one local drawable, a URL ending in user_default.png
     * uses another local drawable without loading it, and any other URL is loaded remotely.
     */
    private fun bindAvatar(item: Message) {
        if ((TextUtils.isEmpty(item.replyUserProfile))) {
            messageAvatar.setImageResource(2131232604)
        } else if (item.replyUserProfile.endsWith("user_default.png")) {
            messageAvatar.setImageResource(2131232318);
        } else {
            messageAvatar.loadImage(4, item.replyUserProfile);
        }
    }

    /**
     * Starts the appeal-reason screen with the message id, the comment id and whether the comment
     * is a reply.
     */
    private fun openAppeal(context: Context, item: Message, view: View) {
        AppealReasonActivity.launchActivityForComment(
            context,
            item.msgId,
            item.commentId,
            item.isReply
        );
    }

    /**
     * Expanded shows the details layout and hides the view-more label; collapsed does the reverse,
     * and the arrow swaps between two drawables.
     */
    private fun changeDetailsUI(isDetailsExpand: Boolean) {
        this.moreDetailsLayout.visibility = if (isDetailsExpand) View.VISIBLE else View.GONE
        this.viewMoreDetailsTv.visibility = if (!isDetailsExpand) View.VISIBLE else View.GONE
        this.arrowIv.setImageResource(if (isDetailsExpand) 2131231804 else 2131231792)
    }

    /**
     * Writing the new state onto the item lets a later rebind, for example after scrolling,
     * restore it. The listener is then told the new state.
     */
    private fun toggleDetails(item: Message, v: View) {
        this.isDetailsExpand = !this.isDetailsExpand
        item.isUnfoldViewMoreDetail = this.isDetailsExpand
        this.changeDetailsUI(this.isDetailsExpand)
        if (mItemClickListener != null) {
            // 详情折叠/展开
            mItemClickListener.onClickViewMore(v, item, this.isDetailsExpand)
        }
    }

    /**
     * Builds the headline by message type. Appeal outcomes append a bold, colored result string
     * after a shared prefix. A type not matched here yields empty text.
     */
    private fun getMessageActionText(ctx: Context, data: Message): CharSequence {
        val contentBuilder = SpannableStringBuilder()
        when (data.type) {
            Message.TYPE_COMMENT_BAN -> {
                contentBuilder.append(ctx.getString(2132018682))
            }

            Message.TYPE_COMMENT_APPEAL_SUCCESS, Message.TYPE_COMMENT_APPEAL_FAILED -> {
                contentBuilder.append(ctx.getString(2132018680))
                val aBuf =
                    SpannableString(
                        ctx.getString(
                            if (data.type == Message.TYPE_COMMENT_APPEAL_SUCCESS)
                                2132018684 else 2132018683
                        )
                    );
                // 加粗 + 主题色
                aBuf.setSpan(StyleSpan(Typeface.BOLD), 0, aBuf.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover the whole result string, from 0 to its length, with exclusive
                // bounds, so text appended later does not pick up the styling.
                aBuf.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(ctx, 2131101026)),
                    0,
                    aBuf.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                contentBuilder.append(aBuf)
            }

            Message.TYPE_COMMENT_DELETED_INFORM_REPORTER -> {
                contentBuilder.append(
                    ctx.getString(2132018681)
                );
            }
        }
        return contentBuilder;
    }

    /**
     * Assembles the expanded body: an optional article line, then type-specific paragraphs that
     * embed the clickable policy text. The deleted-comment notice type gets only the article line.
     * The result depends on hasAppealed, so it must be called after that field is set.
     */
    private fun getMoreDetailsText(ctx: Context, data: Message): CharSequence {
        val contentBuilder = SpannableStringBuilder()
        // 社区规则
        val policySpan = object : ClickableSpan() {
            // Opens the community policy page in the in-app web view; updateDrawState colors the
            // link and removes the underline.
            override fun onClick(view: View) {
                ParticleWebViewActivity.launchActivity(view.context, CommunityPolicyUrls.getCommunityPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(ctx, 2131099939)
                ds.isUnderlineText = false
            }
        }

        // 打开被批判的新闻详情
        val docSpan = object : ClickableSpan() {
            // Builds a news detail intent for the message's docId with the no_cjv flag, and starts
            // it from the Context captured at bind time.
            override fun onClick(view: View) {
                val intent = NewsDetailUtil.buildNewsDetailIntent(ctx, null)
                intent.putExtra("doc_id", data.docId)
                intent.putExtra("no_cjv", true)
                ctx.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(ctx, 2131099939)
                ds.isUnderlineText = false
            }
        }
        // 文章链接
        val msgData = data.msgData;
        // The article line is added only when msgData has a non-empty title. Only the title inside
        // the brackets is clickable; the brackets and label are plain text.
        if (msgData != null && !TextUtils.isEmpty(msgData.docTitle)) {
            contentBuilder
                .append(ctx.getString(2132018702))
                .append("[")
                .append(msgData.docTitle, docSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("]")
                .append("\n\n")
        }
        // A ban message gets one of two intro and outro pairs around the policy link, chosen by
        // hasAppealed.
        if (data.type == Message.TYPE_COMMENT_BAN) {
            if (hasAppealed) {
                contentBuilder
                    .append(ctx.getString(2132018694))
                    .append(
                        ctx.getString(2132018701),
                        policySpan,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    .append(
                        ctx.getString(2132018695),
                    )
                    .append("\n")
            } else {
                contentBuilder
                    .append(ctx.getString(2132018692))
                    .append(
                        ctx.getString(2132018701),
                        policySpan,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    .append(
                        ctx.getString(2132018693),
                    )
                    .append("\n")
            }
        } else if (data.type == Message.TYPE_COMMENT_APPEAL_SUCCESS) {
            // An appeal success adds the policy paragraph, then a closing line after a blank line.
            contentBuilder
                .append(ctx.getString(2132018700))
                .append(
                    ctx.getString(2132018701),
                    policySpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            contentBuilder
                .append("\n\n")
                .append(ctx.getString(2132018691))
                .append("\n");
        } else if (data.type == Message.TYPE_COMMENT_APPEAL_FAILED) {
            // An appeal failure has two paragraphs that each reference the policy text, followed
            // by the same closing line used for an appeal success.
            contentBuilder
                .append(ctx.getString(2132018696))
                .append(
                    ctx.getString(2132018701),
                    policySpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            contentBuilder
                .append(ctx.getString(2132018697))
                .append("\n\n")
                .append(ctx.getString(2132018698))
                .append(
                    ctx.getString(2132018701),
                    policySpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append(ctx.getString(2132018699))
                .append("\n\n")
                .append(ctx.getString(2132018691))
                .append("\n")
        }
        return contentBuilder;
    }
}
