/*
 * Binds one Reaction to a content card. Comments and replies show their text, their first attached
 * image and a like/dislike header driven by a CommentHelper. Upvote and emoji reactions instead
 * show an icon and a suffix string after the user's name. Both paths then share the name-width
 * layout, the timestamp, the linked-document preview and the video icon. A Comment built from the
 * Reaction is shared by the click listeners, the helper's like callback and
 * updateCommentOperateAreaUi, so a vote redraws from that one object.
 */
package com.renteto.feature.profile.v1

import androidx.appcompat.app.AppCompatActivity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.CommentHelper
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.images.SimpleImagePreviewActivity
import app.ui.binding.ContentCardBinding
import debounce.ClickDebounce
import app.work3.DisplayUtils
import app.util.TextFormatUtils
import app.util.TimeFormatter
import app.common.ui.ProfileImages
import popup.PopupPosition
import app.source.SourcePage
import app.ui.dialog.QueuedTipPopup

class ReactionBigItemVH(val binding: ContentCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Must run again for each bind; each branch sets the visibility of the views it owns, so a
     * recycled holder is reset along that path.
     */
    fun setData(icon: String?, name: String?, reaction: Reaction) {
        var suffix = ""
        ProfileImages.loadAvatar(binding.avatarImage, icon)
        // Only "comments" sets isComment, but the branch below also takes "reply", so replies get
        // the same comment layout.
        val isComment = "comments" == reaction.reactionType
        val headerRoot = binding.headerSection.root
        val divider = binding.divider
        val textThree = binding.textThree
        val textTwo = binding.textTwo
        val iconLeft = binding.iconLeft
        val thumbImage = binding.logoImage
        val maxNameWidth: Int
        val suffixResId: Int?
        if (isComment || "reply" == reaction.reactionType) {
            // The text is still set when it is empty; the view is only hidden.
            textTwo.setVisibility(if (reaction.comment.isNotEmpty()) View.VISIBLE else View.GONE)
            textTwo.setText(reaction.comment)
            textThree.setVisibility(View.GONE)
            iconLeft.setVisibility(View.GONE)
            // The comment branch reserves 32dp beside the name, while the reaction branch reserves
            // 62dp, leaving less room for the name there.
            maxNameWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32)
            headerRoot.setVisibility(View.VISIBLE)
            divider.setVisibility(View.GONE)
            var feedCard = convertFeedCommentCardToComment(reaction)
            var context = binding.rootLayout.context
            // Unwraps ContextWrapper layers until an AppCompatActivity is found, because
            // CommentHelper needs a FragmentActivity; a chain that ends without one throws.
            while (!(context is AppCompatActivity)) {
                if (context is ContextWrapper) {
                    context = context.baseContext
                } else {
                    throw IllegalStateException("Permissions should be called in the context of an Activity")
                }
            }
            // A new helper and new listeners are created on every bind, so clicks always act on
            // this bind's feedCard.
            var commentHelper = initCommentHelper(context, reaction.doc, feedCard, reaction)
            binding.headerSection.actionLayout.setOnClickListener {
                commentHelper.likeComment(feedCard)
            }
            binding.headerSection.rightLayout.setOnClickListener {
                commentHelper.dislikeComment(feedCard)
            }
            // Only the first attached image is shown, even when the list holds several.
            if (!CollectionUtils.isEmpty(reaction.commentImages)) {
                val commentImages = reaction.commentImages
                val commentImage = commentImages!!.get(0)
                if (!TextUtils.isEmpty(commentImage.url)) {
                    val imageSize = commentImage.maxImageSize
                    // endsWith with ignoreCase false is case-sensitive, so ".GIF" takes the
                    // static-image path.
                    if (commentImage.url!!.endsWith(".gif", false)) {
                        // The request is sized to maxImageSize, e.g. a 200x150 size decodes at
                        // 200x150 rather than at the view's size.
                        Glide.with(thumbImage.context).asGif().load(commentImage.url)
                            .apply(
                                (RequestOptions()).override(
                                    imageSize!!.width,
                                    imageSize.height
                                )
                            ).into(thumbImage)
                    } else {
                        Glide.with(thumbImage.context).load(commentImage.url)
                            .apply(
                                (RequestOptions()).override(
                                    imageSize!!.width,
                                    imageSize.height
                                )
                            ).into(thumbImage)
                    }
                    thumbImage.setVisibility(View.VISIBLE)
                    // The URL is captured at bind time so the listener does not reread the
                    // reaction later.
                    val imageUrl = commentImage.url!!
                    thumbImage.setOnClickListener {
                        // GIFs open in an in-place fullscreen dialog; other images launch
                        // SimpleImagePreviewActivity with the URL under "image_url".
                        if (imageUrl.endsWith(".gif", false)) {
                            showFullScreenImageDialog(itemView.context, imageUrl)
                        } else {
                            val intent = Intent(itemView.context, SimpleImagePreviewActivity::class.java)
                            intent.putExtra("image_url", imageUrl)
                            itemView.context.startActivity(intent)
                        }
                    }
                } else {
                    thumbImage.setVisibility(View.GONE)
                }
            } else {
                thumbImage.setVisibility(View.GONE)
            }
            // Draws counts and vote icons from feedCard's starting state; the like callback reruns
            // this after each vote.
            updateCommentOperateAreaUi(feedCard)
            // Comments get no suffix, so the name line shows only the name.
            suffixResId = null
        } else {
            var emojiId: String
            var resId: Int
            thumbImage.setVisibility(View.GONE)
            divider.setVisibility(View.VISIBLE)
            headerRoot.setVisibility(View.GONE)
            textTwo.setVisibility(View.GONE)
            suffixResId = R.string.reaction_upvoted_text
            // An upvote always uses the THUMB_UP emoji's icon and id.
            if ("upvotes" == reaction.reactionType) {
                var thumbUp = NBEmoji.THUMB_UP
                resId = thumbUp.resId
                emojiId = thumbUp.id
            } else if ("emoji" == reaction.reactionType) {
                var emojiArray = EmojiManager.emojiArray.iterator()
                emojiId = ""
                resId = 0
                // Scans every emoji without stopping, so the last one whose id matches emoji_id
                // wins; with no match resId stays 0.
                while (emojiArray.hasNext()) {
                    val emoji = emojiArray.next()
                    if (emoji.id == reaction.emoji_id) {
                        resId = emoji.resId
                        emojiId = emoji.id
                    }
                }
            } else {
                resId = 0
                emojiId = ""
            }
            // A zero resId means no icon was resolved, and the icon view is hidden.
            if (resId != 0) {

                iconLeft.setImageResource(resId)
                iconLeft.setContentDescription(emojiId)
                iconLeft.setVisibility(View.VISIBLE)
                textThree.setVisibility(View.VISIBLE)
            } else {
                iconLeft.setVisibility(View.GONE)
            }
            maxNameWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(62)
        }
        // suffixResId is null only on the comment path, so suffix stays empty there.
        if (suffixResId != null) {
            suffix = itemView.context.getString(suffixResId)
        }
        // Measures the name and suffix together. For example, if "Ann upvoted" measures 400px
        // against a 300px budget, the name gets width 0 with weight 1, so it shrinks and leaves
        // room for textThree; otherwise it wraps its content.
        val text = "$name $suffix"
        val nameText = binding.nameText
        if (nameText.paint.measureText(text) > maxNameWidth.toFloat()) {
            nameText.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f))
        } else {
            nameText.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The name and suffix go into separate views, and the leading space in textThree keeps
        // them apart.
        nameText.setText(name)
        textThree.setText(" $suffix")
        // Formats createTime in CHAT style and passes four days in milliseconds (86400 × 4 × 1000
        // = 345,600,000).
        binding.badgeText.setText(
            TimeFormatter.formatTime(
                reaction.createTime,
                itemView.context,
                TimeFormatter.TimeFormatStyle.CHAT,
                (86400 * 4).toLong() * 1000
            )
        )
        val doc = reaction.doc
        if (doc != null) {
            val style = doc.contentType
            val ugcType = News.ContentType.UGC_SHORT_POST
            val textView = binding.textOne
            val logoImage = binding.thumbImage
            val relativeLayout = binding.rowLayout
            // Content types are compared by identity, so only the UGC_SHORT_POST constant takes
            // the short-post path.
            if (style === ugcType) {
                // The card is assumed to be a UGCShortPostCard whenever the content type says
                // short post; any other card type makes this cast throw.
                var ugcCard = doc.card as UGCShortPostCard
                textView.setText(ugcCard.content)
                if (ugcCard.image != null && ugcCard.image.isNotEmpty()) {
                    relativeLayout.setVisibility(View.VISIBLE)
                    // The short-post image is loaded without explicit dimensions, unlike the
                    // article path below.
                    logoImage.loadImage(ugcCard.image)
                } else {
                    relativeLayout.setVisibility(View.GONE)
                }
            } else {
                // Markup is stripped to plain text by toString.
                var fromHtml = Html.fromHtml(doc.title, Html.FROM_HTML_MODE_COMPACT)
                textView.setText(fromHtml.toString())
                val url = doc.image
                if (url != null && url.isNotEmpty()) {
                    relativeLayout.setVisibility(View.VISIBLE)
                    // The article image is requested at the view's current width and height as
                    // read at bind time.
                    logoImage.loadImage(
                        logoImage.getWidth(),
                        logoImage.getHeight(),
                        doc.image
                    )
                } else {
                    relativeLayout.setVisibility(View.GONE)
                }
            }
        } else {
            // With no linked document the text is cleared and the preview row hidden, so a
            // recycled holder shows no stale preview.
            binding.textOne.setText("")
            binding.rowLayout.setVisibility(View.GONE)
        }
        val imageView = binding.iconRight
        // 8 is the value of View.GONE.
        val v = if (isShowVideoIcon(doc)) View.VISIBLE else 8
        imageView.setVisibility(v)
        itemView.setBackgroundResource(R.color.bg_light)
    }

    /**
     * The checks run in order: a null card means no icon; NATIVE_VIDEO shows the icon even for web
     * views; otherwise a Web view type hides it; otherwise mp_full_article decides.
     */
    private fun isShowVideoIcon(card: News?): Boolean {
        if (card == null) {
            return false
        } else if (card.contentType === News.ContentType.NATIVE_VIDEO) {
            return true
        } else if (card.viewType === News.ViewType.Web) {
            return false
        } else if (card!!.mp_full_article) {
            return true
        }
        return false
    }

    /**
     * The URL is always loaded as a GIF, because the only caller passes ".gif" URLs; a tap
     * anywhere on the image closes the dialog.
     */
    private fun showFullScreenImageDialog(context: Context, url: String) {
        var fullScreenImageDialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        fullScreenImageDialog.setContentView(R.layout.dialog_full_screen_image)
        var full_screen_img_view = fullScreenImageDialog.findViewById(R.id.full_screen_img_view) as PhotoView
        Glide
            .with(this.itemView.context).asGif().load(url).into(full_screen_img_view)
        full_screen_img_view.setOnClickListener {
            fullScreenImageDialog.dismiss()
        }
        fullScreenImageDialog.show()
    }


    /**
     * Renders the like count, vote icons and view-count area from feedCard. A count above zero is
     * formatted; at zero the title shows a blank when view counts are enabled and a text resource
     * when they are not.
     */
    private fun updateCommentOperateAreaUi(feedCard: Comment) {
        var context = binding.rootLayout.context
        var headerSection = binding.headerSection
        headerSection.titleText.setText(
            if (feedCard.likeCount > 0) TextFormatUtils.formatLongCount(
                feedCard.likeCount.toLong()
            ) else if (ClickDebounce.isViewCountEnabled()) " " else context.getText(
                R.string.reaction_comment_text
            )
        )
        var titleText = headerSection.subtitleText
        titleText.setText(
            if (ClickDebounce.isViewCountEnabled()) " " else context.getText(
                R.string.comment_hint
            )
        )
        // The filled, highlighted thumb marks the user's upvote, and the outline in grey marks its
        // absence; the thumb-down below uses red in the same way.
        if (feedCard.upvoted) {

            headerSection.iconOne.setImageResource(R.drawable.ic_vector_thumb_up_16dp)
            headerSection.iconOne.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.btn_highlight
                    )
                )
            )
        } else {

            headerSection.iconOne.setImageResource(R.drawable.ic_vector_thumb_up_outline_16dp)
            headerSection.iconOne.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_400

                    )
                )
            )
        }

        if (feedCard.downvoted) {

            headerSection.iconTwo.setImageResource(R.drawable.ic_vector_thumb_down_16dp)
            headerSection.iconTwo.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.red_400
                    )
                )
            )
        } else {

            headerSection.iconTwo.setImageResource(R.drawable.ic_vector_thumb_down_outline_16dp)
            headerSection.iconTwo.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_400
                    )
                )
            )
        }

        // With view counts enabled, the area shows the formatted view count (empty at zero), and a
        // tap shows a tip anchored to iconFour for 5000 ms below it.
        if (ClickDebounce.isViewCountEnabled()) {
            headerSection.bottomLayout.setVisibility(View.VISIBLE)
            headerSection.actionText.setText(
                if (feedCard.view > 0) TextFormatUtils.formatLongCount(
                    feedCard.view
                ) else ""
            )
            headerSection.bottomLayout.setOnClickListener {
                val tipText = context.getString(2132019506)
                QueuedTipPopup.showInternal(
                    context,
                    binding.headerSection.iconFour,
                    5000L,
                    tipText,
                    PopupPosition.Bottom,
                    null,
                    null
                )
            }
            // Returning here keeps the area visible; otherwise it is made INVISIBLE, which still
            // reserves its space in the layout.
            return
        }
        headerSection.bottomLayout.setVisibility(View.INVISIBLE)
    }

    /**
     * Builds tracking parameters from the linked document, with each field null when card is null,
     * and returns a helper whose like callback copies the result's votes and count into both
     * feedCard and reaction before redrawing.
     */
    private fun initCommentHelper(activity: FragmentActivity, card: News?, feedCard: Comment, reaction: Reaction): CommentHelper {
        val sourcePage = SourcePage.PROFILE_PAGE.sourceValue
        val commonParams = CommentTrackHelper.CommonParams(
            card?.docId,
            card?.cType,
            card?.log_meta,
            null,
            sourcePage,
            AppTrackProperty.FromSourcePage.PROFILE_COMMENTS,
            sourcePage,
            null,
            null
        )
        val commentHelper = CommentHelper(activity, card, sourcePage, false, commonParams)
        commentHelper.setLikeCB { cmt ->
            feedCard.upvoted = cmt.upvoted
            feedCard.downvoted = cmt.downvoted
            feedCard.likeCount = cmt.likeCount
            // Writing back into the Reaction makes a later rebind of this item start from the new
            // vote state instead of the fetched one.
            reaction.comment_upvoted = cmt.upvoted
            reaction.comment_downvoted = cmt.downvoted
            reaction.like = cmt.likeCount
            updateCommentOperateAreaUi(feedCard)
        }
        return commentHelper
    }


    /**
     * A non-empty reply_id becomes the id, so votes target the reply; with reply_id "" the
     * comment_id is used. The voting and count fields are copied so the header starts in the
     * reaction's state.
     */
    private fun convertFeedCommentCardToComment(reaction: Reaction): Comment {
        val comment = Comment()
        val reply_id = reaction.reply_id
        if (reply_id.length == 0) {
            comment.id = reaction.comment_id
        } else {
            comment.id = reply_id
        }
        comment.upvoted = reaction.comment_upvoted
        comment.downvoted = reaction.comment_downvoted
        comment.likeCount = reaction.like
        comment.comment = reaction.comment
        comment.reply_id = reaction.reply_id
        comment.reply_n = reaction.reply_n
        comment.view = reaction.view
        return comment
    }
}
