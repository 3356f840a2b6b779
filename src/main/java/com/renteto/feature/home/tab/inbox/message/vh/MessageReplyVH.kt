/*
 * Binds one inbox message about a reply, upvote or pinned comment into a list row: the replier's
 * avatar and name, an action label, the time, the reply text, the quoted original comment and the
 * first reply image. setData is the entry point. It stores the message in the data field, which
 * initMsgContentTv and every click listener read, so clicks act on the message from the latest
 * bind. The reply text is shown in an expandable view, and when it is expanded that state is
 * written back into the message, so a recycled row reopens expanded. Tapping the row, the reply
 * text or the quoted comment goes to the same item click listener, while the avatar opens the
 * profile and the image opens a preview.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.Message
import com.renteto.data.comment.CommentImage
import com.renteto.feature.comment.util.CommentUtil
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.widgets.CustomTypefaceSpan
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import app.util.TimeFormatter

/**
 * itemClickListener may be null, in which case taps on the row, the reply text and the quoted
 * comment do nothing.
 */
class MessageReplyVH(itemView: View, private val itemClickListener: onItemClickListener<Message>?) :
    BaseMessageViewHolder<List<Message>>(itemView) {
    private val messageAvatar: NBImageView = itemView.findViewById(R.id.message_pic)
    private val messageUserName: TextView = itemView.findViewById(R.id.message_user_title_tv)
    private val messageUserTagLayout: NBUIShadowLayout =
        itemView.findViewById(R.id.message_user_tag_layout)
    private val messageUserAction: TextView = itemView.findViewById(R.id.message_user_action_tv_1)
    private val messageUserAction2: TextView = itemView.findViewById(R.id.message_user_action_tv_2)
    private val messageTime: TextView = itemView.findViewById(R.id.message_time_tv)
    private val messageContent: ExpandableTextView = itemView.findViewById(R.id.message_content_cv)
    private val messageOriginCommentLayout: NBUIShadowLayout = itemView.findViewById(R.id.message_origin_comment_layout)
    private val messageOriginComment: TextView = itemView.findViewById(R.id.message_origin_comment)
    private val messageReplyImageView: NBImageView =
        itemView.findViewById(R.id.message_iv_reply_image)
    /**
     * Holds the message from the latest setData call. Lambdas registered below read it when
     * clicked, not when registered, and initMsgContentTv needs it to be assigned first.
     */
    private var data: Message? = null
    override fun setData(list: List<Message>, index: Int) {
        // An index past the end or a null entry returns early, leaving the row as it was last
        // bound.
        if (index >= list.size) return
        val message = list[index] ?: return
        data = message

        itemView.setOnClickListener {
            itemClickListener?.onClick(it, data)
        }

        val context = itemView.context
        // An empty profile URL gets one default drawable. A URL ending in user_default.png gets
        // another local drawable instead of a network load. Any other URL is loaded from the
        // network.
        if (TextUtils.isEmpty(data!!.replyUserProfile)) {
            messageAvatar.setImageResource(R.drawable.ic_newsheadline_user_default_master)
        } else {
            val avatarUrl: String = data!!.replyUserProfile
            if (avatarUrl.endsWith("user_default.png")) {
                messageAvatar.setImageResource(R.drawable.ic_default_user_header)
            } else {
                messageAvatar.loadImage(4, data!!.replyUserProfile)
            }
        }
        messageAvatar.setOnClickListener {
            // Without a profileId the avatar tap does nothing.
            if (!TextUtils.isEmpty(data!!.profileId)) {
                context.startActivity(
                    IntentBuilder.buildUnifiedProfile(
                        data!!.profileId,
                        data!!.replyUserName,
                        data!!.replyUserProfile,
                        false,
                        AppTrackProperty.FromSourcePage.INBOX_MESSAGE.toString()
                    )
                )
            }
        }
        val userName = if (!TextUtils.isEmpty(data!!.replyUserName)) {
            data!!.replyUserName
        } else {
            ""
        }

        val spannableStringBuilder = SpannableStringBuilder(userName)
        // For an upvote from several people, the count of the other likers is appended to the
        // name. With likeCount 3, the like string is formatted with 2, and only that appended
        // part, from start to the end, gets the DIN font and color D4. With a likeCount of 1, only
        // the name is shown.
        if (data!!.type == Message.TYPE_UPVOTE
            && data!!.likeCount > 1
        ) {
            val start = spannableStringBuilder.length
            val format = String.format(context.getString(R.string.inbox_like_reply), data!!.likeCount - 1)
            spannableStringBuilder.append(format)
            val typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_DINRegular))
            spannableStringBuilder.setSpan(
                CustomTypefaceSpan("", typeface),
                start,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val colorId = context.resources.getColor(R.color.D4)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(colorId), start, spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // The length is counted over the whole name line, including any appended like count. The
        // limit is 15 characters when the author tag is shown and 20 otherwise. At or past the
        // limit the label moves to the second text view, and only one of the two labels is
        // visible.
        if (!TextUtils.isEmpty(spannableStringBuilder) && spannableStringBuilder.length >= if (data!!.isAuthor) 15 else 20) {
            messageUserAction.visibility = View.GONE
            messageUserAction2.visibility = View.VISIBLE
            messageUserAction2.text = context.getString(getUserActionStringRes(data!!))
        } else {
            messageUserAction.visibility = View.VISIBLE
            messageUserAction2.visibility = View.GONE
            messageUserAction.text = context.getString(getUserActionStringRes(data!!))
        }

        messageUserName.text = spannableStringBuilder
        messageUserTagLayout.visibility = if (data!!.isAuthor) View.VISIBLE else View.GONE
        messageTime.text = TimeFormatter.format(context, data!!.date)

        // Runs after data is assigned above, because it reads data with !!.
        initMsgContentTv()
        // An empty comment hides the quoted-comment block. Its click listener is only replaced
        // while the block is shown.
        if (!TextUtils.isEmpty(data!!.comment)) {
            messageOriginCommentLayout.visibility = View.VISIBLE
            messageOriginCommentLayout.setOnClickListener {
                itemClickListener?.onClick(it, data)
            }
            messageOriginComment.text = data!!.comment
        } else {
            messageOriginCommentLayout.visibility = View.GONE
        }

        // Only the first reply image is shown, sized to its maxImageSize. A URL containing .gif
        // anywhere is loaded as an animated GIF.
        if (!CollectionUtils.isEmpty(data!!.replyImages)) {
            val image: CommentImage = data!!.replyImages[0]
            if (!TextUtils.isEmpty(image.url)) {
                val maxImageSize = image.maxImageSize
                if (!image.url!!.contains(".gif")
                ) {
                    Glide.with(messageReplyImageView.context)
                        .load(image.url)
                        .apply(RequestOptions().override(maxImageSize.width, maxImageSize.height))
                        .into(messageReplyImageView)
                } else {
                    Glide.with(messageReplyImageView.context)
                        .asGif()
                        .load(image.url)
                        .apply(RequestOptions().override(maxImageSize.width, maxImageSize.height))
                        .into(messageReplyImageView)
                }
                // The view is only made visible when the first image has a URL. With a non-empty
                // list whose first URL is empty, the view is hidden.
                messageReplyImageView.visibility = View.VISIBLE
                messageReplyImageView.setOnClickListener {
                    // The same .gif check picks the viewer. GIFs open in a full-screen dialog, and
                    // other images go to SimpleImagePreviewActivity with the URL under the
                    // image_url extra.
                    if (image.url!!.contains(".gif")) {
                        showFullScreenImageDialog(context, image.url)
                    } else {
                        val intent = Intent(itemView.context, SimpleImagePreviewActivity::class.java)
                        intent.putExtra("image_url", image.url)
                        itemView.context.startActivity(intent)
                    }
                }
            } else {
                messageReplyImageView.visibility = View.GONE
            }
        } else {
            messageReplyImageView.visibility = View.GONE
        }

        // Runs for every bound row after the content is set, and it receives the whole list and
        // index, not just this message.
        showDateDivider(list, index)
    }

    /**
     * Upvotes pick one of two labels by isAuthor. Types other than reply, upvote and pin comment
     * map to 0.
     */
    private fun getUserActionStringRes(data: Message): Int {
        return when (data.type) {
            Message.TYPE_REPLY -> R.string.inbox_reply_my_reply2
            Message.TYPE_UPVOTE -> if (data.isAuthor) R.string.inbox_like2 else R.string.inbox_thumb_up2
            Message.TYPE_PIN_COMMENT -> R.string.inbox_reply2
            else -> 0
        }
    }

    private fun initMsgContentTv() {
        // The emptiness check uses replyText, but the shown text prefers replyTextV2 with its
        // markdown links parsed. It falls back to replyText only when replyTextV2 is null.
        if (TextUtils.isEmpty(data!!.replyText)) {
            messageContent.visibility = View.GONE
        } else {
            val textMsg = data?.replyTextV2?.let {
                CommentUtil.parseMarkdownLinks(itemView.context, it)
            } ?: data!!.replyText
            messageContent.visibility = View.VISIBLE
            // Width is the screen width minus 16dp on each side and another 40dp. On a 1080px
            // screen at density 3 that is 1080 - 96 - 120 = 864px, and it is set before the lines
            // are counted.
            val totalWidth: Int =
                DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dpToPx(16) - DisplayUtils.dpToPx(40)
            messageContent.initWidth(totalWidth)
            val lineCount = messageContent.getLineCount(textMsg)
            // Text of up to 7 lines shows in full. Longer text is cut to 5 lines with a show-more
            // suffix, so 8 lines shows 5.
            val maxLines = if (lineCount > 7) 5 else 7
            messageContent.maxLines = maxLines
            messageContent.ellipsize = TextUtils.TruncateAt.END
            messageContent.setOpenSuffix(
                " " + ParticleApplication.instance.getString(R.string.comment_show_more))
            messageContent.setOpenSuffixColor(
                ContextCompat.getColor(ParticleApplication.instance, R.color.D3))
            messageContent.setCloseSuffix("")
            messageContent.setNeedSuffixClickEffect(false)
            messageContent.setOnTextStateChangeListener(object : ExpandableTextView.OnTextStateChangeListener {
                override fun onTextLongerThanMaxLines(measuredLineCount: Boolean) {}
                override fun onTextClosed() {}
                // Records the expansion on the message object itself, so the state survives
                // rebinding any view holder to the same message.
                override fun onTextOpened() {
                    data!!.isUnfold = true
                }
            })
            messageContent.setOriginalText(textMsg)
            // Opened only after setOriginalText, so a message that was expanded before stays
            // expanded. A folded message is left at maxLines.
            if (data!!.isUnfold) {
                messageContent.open()
            }

            messageContent.setOnClickListener {
                itemClickListener?.onClick(it, data)
            }
        }
    }

    private fun showFullScreenImageDialog(context: Context, imageUrl: String?) {
        // Full-screen dialog with no title bar. The image is loaded as a GIF because only .gif
        // URLs are passed here, and tapping the image dismisses the dialog.
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.dialog_image_preview_fresco)

        // 获取对话框中的ImageView
        val fullScreenImageView = dialog.findViewById<PhotoView>(R.id.simple_preview_image)

        // 使用Glide加载图片到ImageView中
        Glide.with(itemView.context)
            .asGif()
            .load(imageUrl)
            .into(fullScreenImageView)

        fullScreenImageView.setOnClickListener {
            dialog.dismiss() // 关闭对话框
        }
        dialog.show()
    }
}
