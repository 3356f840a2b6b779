/*
 * Binds a feed card that shows one user's comment on a news document: the author's avatar, name,
 * follow button, location, time and badge, the comment text with its first image, a strip pointing
 * to the commented document, and the like, dislike, reply and view counters. bind takes the
 * FeedCommentCard from the News item and stores it in a field that the listeners and helpers it
 * installs read later. Taps on the body or the whole card either open the document scrolled to
 * this comment or open the reply list, as chosen by AssetReader. Likes and dislikes go through a
 * CommentHelper whose callback writes the new state into both a Comment copy and the card, then
 * redraws the counters. The shared reactionItemMap in GlobalDataCache can override the card's own
 * counts whenever it holds an entry for the comment id.
 */
package com.renteto.feature.newslist.vh

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import app.focus.AssetReader
import app.ads.EventParams
import app.source.SourcePage
import app.ui.dialog.QueuedTipPopup
import app.ui.binding.ExpandableCardBinding
import events.EventLogger
import app.news.routing.NewsIntents
import app.util.TextFormatUtils
import app.util.TimeFormatter
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

import popup.PopupPosition
import androidx.core.content.ContextCompat
import app.work3.DisplayUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import debounce.ClickDebounce

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.FeedCommentCard
import com.renteto.data.channel.Channel
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.CommentHelper
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.infra.ui.ThemeManager

import feed.adapter.BaseViewHolder

import androidx.appcompat.app.AppCompatActivity

/**
 * Holders are reused across items, so bind re-sets every listener and visibility it touches and
 * clears the previous image before loading a new one.
 */
class FeedImageCommentCardVH(private val binding: ExpandableCardBinding) : BaseViewHolder(binding.rootLayout) {
    /**
     * Set at the start of bind; every listener bind installs and every helper below reads this
     * field, so none of them may run before a successful bind.
     */
    private lateinit var feedCommentCard: FeedCommentCard

    /**
     * Copies only the id, the vote flags and the like, dislike, reply and view counts; the comment
     * text, author and images stay on the card.
     */
    private fun convertFeedCommentCardToComment(feedCommentCard: FeedCommentCard): Comment {
        return Comment().apply {
            id = feedCommentCard.commentId
            upvoted = feedCommentCard.upvoted
            downvoted = feedCommentCard.downvoted
            likeCount = feedCommentCard.like
            disLikeCount = feedCommentCard.dislike
            reply_n = feedCommentCard.reply_n
            view = feedCommentCard.view
        }
    }

    /**
     * Builds a CommentHelper for the stream context, tagged with the document's id, type and log
     * meta and with the channel the card is shown in.
     */
    private fun initCommentHelper(
        activity: FragmentActivity,
        news: News,
        comment: Comment,
        channelId: String?,
        channelName: String?
    ): CommentHelper {
        val commonParams = CommentTrackHelper.CommonParams(
            news.docId,
            news.cType,
            news.log_meta,
            null,
            "home page",
            FromSourcePage.STREAM,
            SourcePage.STREAM.sourceValue,
            channelId,
            channelName
        )
        val helper = CommentHelper(
            activity,
            news,
            "home page",
            false,
            commonParams
        )
        // Runs after a like or dislike; copying the result into the card as well as the Comment
        // means a later rebind from the same card starts from the updated votes and counts.
        helper.setLikeCB { cmt ->
            comment.upvoted = cmt.upvoted
            comment.downvoted = cmt.downvoted
            comment.likeCount = cmt.likeCount
            feedCommentCard.upvoted = cmt.upvoted
            feedCommentCard.downvoted = cmt.downvoted
            feedCommentCard.like = cmt.likeCount
            feedCommentCard.view = cmt.view
            // The redraw still checks reactionItemMap, so a non-null entry there wins over the
            // values just written.
            updateCommentOperateAreaUi(comment)
        }
        return helper
    }

    /**
     * Does nothing when news is null or its card is not a FeedCommentCard, leaving whatever the
     * last bind drew; throws IllegalStateException only at the end, after every other view is
     * filled, when no AppCompatActivity is found in the context chain.
     */
    fun bind(news: News?, channelId: String, channelName: String) {
        if (news != null && news.card is FeedCommentCard) {
            feedCommentCard = news.card as FeedCommentCard
            
            // A null nickname shows as empty text.
            binding.tagText.text = feedCommentCard!!.nickname ?: ""
            binding.avatar.loadImage(feedCommentCard!!.profile)
            binding.avatar.setOnClickListener { 
                onClickAvatar(news) 
            }
            
            binding.tagText.setOnClickListener { 
                onClickAvatar(news) 
            }

            // The follow button style depends on a check in AssetReader; the button is always
            // shown.
            val lineScene = if (AssetReader.isInfeedCardFollowStyle2Enabled()) {
                SocialFollowBtnVH.Style.INFEED_STYLE2
            } else {
                SocialFollowBtnVH.Style.FEED_COMMENT
            }
            val followVh = SocialFollowBtnVH(binding.nameText, lineScene)
            followVh.setShowFollowBtn(true)
            followVh.setData(feedCommentCard!!.socialProfile)
            // Report parameters for a follow tap: channel, the reaction-channel source page, the
            // comment id (empty string when null) and the type "comment".
            val extraParams = HashMap<String, String>()
            extraParams["channel_id"] = channelId
            extraParams["channel_name"] = channelName
            extraParams["Source Page"] = SourcePage.REACTION_CHANNEL.sourceValue
            extraParams["comment_id"] = feedCommentCard!!.commentId ?: ""
            extraParams["type"] = "comment"
            val fromNews =
                SocialReport.Follow.fromNews(news, SourcePage.REACTION_CHANNEL, extraParams)
            followVh.setReport(fromNews)
            followVh.setChannelName(channelName)

            // The location line is hidden when null or empty.
            if (feedCommentCard!!.location.isNullOrEmpty()) {
                binding.timeText.visibility = View.GONE
            } else {
                binding.timeText.text = feedCommentCard!!.location
                binding.timeText.visibility = View.VISIBLE
            }

            // createdAt is reused further down in the source line under the document strip.
            val createdAt = TimeFormatter.formatTime(feedCommentCard!!.createAt, context, TimeFormatter.TimeFormatStyle.SHORT, 31536000000L)
            if (createdAt.isNullOrEmpty()) {
                binding.footerText.visibility = View.GONE
            } else {
                binding.footerText.text = createdAt
                binding.footerText.visibility = View.VISIBLE
            }

            // Only the first badge is shown; an empty or null list hides the badge row.
            if (CollectionUtils.isEmpty(feedCommentCard!!.achievementBadges)) {
                binding.footerBinding.rootView.visibility = View.GONE
            } else {
                binding.footerBinding.rootView.visibility = View.VISIBLE
                val badge = feedCommentCard!!.achievementBadges!![0]
                binding.footerBinding.text.text = badge.text
                if (!TextUtils.isEmpty(badge.color)) {
                    // The background is the badge colour at alpha round(255 × 0.2) = 51, so
                    // "#FF8800" gives argb(51, 255, 136, 0) behind text drawn fully opaque.
                    val tintColor = Color.parseColor(badge.color)
                    val backgroundColor = Color.argb(
                        Math.round(255 * 0.2f),
                        Color.red(tintColor),
                        Color.green(tintColor),
                        Color.blue(tintColor)
                    )
                    binding.footerBinding.rootView.setLayoutBackground(backgroundColor)
                    binding.footerBinding.text.setTextColor(tintColor)
                }
                // The icon URL follows the theme: dark icon in night mode, light icon otherwise,
                // drawn in a 20 dp box.
                val iconUrl = if (ThemeManager.isNightMode(ParticleApplication.Companion.instance)) badge.darkIcon else badge.lightIcon
                binding.footerBinding.image.loadImage(DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20), iconUrl)
                // Opens the author's profile with the extra "badge_sheet" argument, unlike the
                // avatar tap.
                binding.footerBinding.rootView.setOnClickListener { 
                    context.startActivity(
                        IntentBuilder.buildUnifiedMediaProfile(
                            feedCommentCard!!.socialProfile,
                            "reaction_channel",
                            "badge_sheet"
                        )
                    )
                }
            }

            // The text is measured against the screen width less dpToPx(72), so wrapping and the
            // five-line cut are computed before layout.
            binding.bodyText.initWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(72))
            binding.bodyText.setEllipsize(TextUtils.TruncateAt.END)
            // The open suffix gets a leading space and a colour that depends on night mode; the
            // close suffix is empty and the suffix has no click effect.
            binding.bodyText.setOpenSuffix(" " + ParticleApplication.Companion.instance.getString(2132019262))
            
            val commentSuffixColor = if (ThemeManager.isNightMode(ParticleApplication.Companion.instance)) {
                ContextCompat.getColor(ParticleApplication.Companion.instance, 2131100031)
            } else {
                ContextCompat.getColor(ParticleApplication.Companion.instance, 2131099931)
            }
            binding.bodyText.setOpenSuffixColor(commentSuffixColor)
            binding.bodyText.setCloseSuffix("")
            binding.bodyText.setMaxLines(5)
            binding.bodyText.setNeedSuffixClickEffect(false)
            binding.bodyText.setOriginalText(feedCommentCard!!.comment ?: "")
            // Body taps behave exactly like taps on the whole card below.
            binding.bodyText.setOnClickListener { 
                if (AssetReader.isReactionToDocCommentEnabled()) {
                    launchDocComment(channelId, channelName)
                } else {
                    launchReplayPage(context, feedCommentCard, channelId, channelName, news)
                }
            }

            // An empty or null comment hides the body, though its text and listener are still set.
            if (feedCommentCard!!.comment.isNullOrEmpty()) {
                binding.bodyText.visibility = View.GONE
            } else {
                binding.bodyText.visibility = View.VISIBLE
            }

            // Only the first image is used. A missing list, an empty list or a null url leaves the
            // image view empty and without a click listener.
            Glide.with(binding.moreIcon.context).clear(binding.moreIcon)
            // Clearing the Glide request, drawable and listener first keeps a recycled holder from
            // showing or opening the previous card's image.
            binding.moreIcon.setImageDrawable(null)
            binding.moreIcon.setOnClickListener(null)
            feedCommentCard!!.images?.getOrNull(0)?.let { image ->
                image.url?.let { url ->
                    val targetView = binding.moreIcon
                    // The ".gif" check is case-sensitive and on the whole string, so "a.GIF" or
                    // "a.gif?x=1" go through the plain load path.
                    if (url.endsWith(".gif", ignoreCase = false)) {
                        Glide.with(targetView.context).asGif().load(url).into(targetView)
                    } else {
                        Glide.with(targetView.context).load(url).into(targetView)
                    }
                    // A GIF opens in a full-screen dialog on the spot; any other URL opens
                    // SimpleImagePreviewActivity with the URL under "image_url".
                    targetView.setOnClickListener {
                        if (url.endsWith(".gif", ignoreCase = false)) {
                            showFullScreenImageDialog(targetView.context, url)
                        } else {
                            val intent = Intent(targetView.context, SimpleImagePreviewActivity::class.java)
                            intent.putExtra("image_url", url)
                            targetView.context.startActivity(intent)
                        }
                    }
                }
            }

            // Forced visible on every bind, as a recycled holder may carry a hidden state.
            binding.bottomLayout.visibility = View.VISIBLE
            // WRAP_CONTENT undoes any fixed height set on this
            // view before.
            binding.bottomLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Records the click time, logs the enter event and opens the document; unlike
            // launchDocComment the bundle has no scroll_to_comment or force_comment_id.
            binding.bottomLayout.setOnClickListener {
                GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
                val bundle = Bundle().apply {
                    putSerializable("action_source", SourcePage.REACTION_CHANNEL)
                    putString("comment_id", feedCommentCard!!.commentId)
                    putString("channelid", channelId)
                    putString("channel_name", channelName)
                }
                reportEnterSocial(feedCommentCard!!, channelId, channelName)
                NewsIntents.startNewsIntent(
                    context,
                    feedCommentCard!!.ori_doc_info,
                    Channel(channelId, channelName, "category"),
                    bundle
                )
            }

            // When the title is null or empty the summary is used, and a null summary shows as
            // empty text.
            binding.countText.text = if (feedCommentCard!!.ori_doc_info?.title.isNullOrEmpty()) {
                feedCommentCard!!.ori_doc_info?.parseSummary ?: ""
            } else {
                feedCommentCard!!.ori_doc_info?.title
            }
            // Always visible, even when both title and summary are empty.
            binding.countText.visibility = View.VISIBLE

            // The cover is hidden when the document image is null or empty.
            if (feedCommentCard!!.ori_doc_info?.image.isNullOrEmpty()) {
                binding.coverImage.visibility = View.GONE
            } else {
                binding.coverImage.visibility = View.VISIBLE
                // Loaded with rounded corners of 16 px.
                binding.coverImage.requestBuilder = Glide.with(binding.coverImage).asBitmap().transform(RoundedCorners(16))
                // The 16 px corner transform is set before loadImage so it applies to this load
                // into the 80 dp box.
                binding.coverImage.loadImage(DisplayUtils.dpToPx(80), DisplayUtils.dpToPx(80), feedCommentCard!!.ori_doc_info?.image)
            }

            binding.sourceText.visibility = View.VISIBLE
            // Media account (empty when null), a bullet separator and the formatted time; for
            // "News" and "2h" this reads "News • 2h".
            binding.sourceText.text = EventParams.concat(
                feedCommentCard!!.ori_doc_info?.mediaAccount ?: "",
                " \u2022 ",
                createdAt
            )

            // With the doc-comment check on, the tap opens the document at this comment; otherwise
            // it opens the reply list.
            binding.rootLayout.setOnClickListener {
                if (AssetReader.isReactionToDocCommentEnabled()) {
                    launchDocComment(channelId, channelName)
                } else {
                    launchReplayPage(context, feedCommentCard, channelId, channelName, news)
                }
            }

            // A fresh Comment per bind; the like and dislike listeners and the helper's callback
            // all act on this one copy.
            val formatComment = convertFeedCommentCardToComment(feedCommentCard!!)
            // The view's context can be a wrapper around the activity, so the loop follows
            // baseContext until it finds an AppCompatActivity or reaches a context that is not a
            // ContextWrapper.
            var activityContext: Context = getContext()
            while (activityContext is ContextWrapper) {
                if (activityContext is AppCompatActivity) {
                    val commentHelper = initCommentHelper(activityContext, news, formatComment, channelId, channelName)
                    binding.actionBinding.actionLayout.setOnClickListener {
                        commentHelper.likeComment(formatComment)
                    }
                    binding.actionBinding.rightLayout.setOnClickListener {
                        commentHelper.dislikeComment(formatComment)
                    }
                    // A new id gets a null entry so the key exists; an existing entry is left
                    // untouched and then overrides the card's counts in the redraw.
                    if (!GlobalDataCache.getInstance().reactionItemMap.containsKey(formatComment.id)) {
                        GlobalDataCache.getInstance().reactionItemMap.put(formatComment.id, null)
                    }
                    updateCommentOperateAreaUi(formatComment)
                    // Leaves bind here; the throw below runs only when the chain held no
                    // AppCompatActivity.
                    return
                }
                activityContext = activityContext.baseContext
            }
            throw IllegalStateException("Permissions should be called in the context of an Activity")
        }
    }

    /**
     * A null or empty URL does nothing; otherwise the GIF plays in a full-screen dialog that
     * closes when the image is tapped.
     */
    private fun showFullScreenImageDialog(context: Context, gifUrl: String?) {
        if (!gifUrl.isNullOrEmpty()) {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(R.layout.dialog_fullscreen_image)

            val photoView = dialog.findViewById<PhotoView>(R.id.photo_view)
            Glide.with(context).asGif().load(gifUrl).into(photoView)

            photoView.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * When reactionItemMap holds a non-null entry for the id, its reply count, votes and like and
     * dislike counts replace the Comment's own before anything is drawn.
     */
    private fun updateCommentOperateAreaUi(comment: Comment) {
        val operate = GlobalDataCache.getInstance().reactionItemMap[comment.id]
        if (operate != null) {
            comment.reply_n = operate.replyCount
            comment.upvoted = operate.isUpvoted
            comment.downvoted = operate.isDownvoted
            comment.likeCount = operate.upvoteCount
            comment.disLikeCount = operate.downvoteCount
        }

        // A positive count shows formatted; zero or less shows a fixed string when view counts are
        // off, or a single space when they are on, so likeCount 0 with view counts on shows " ".
        binding.actionBinding.titleText.text = when {
            comment.likeCount > 0 -> TextFormatUtils.formatLongCount(comment.likeCount.toLong())
            !ClickDebounce.isViewCountEnabled() -> context.getText(2132019354)
            else -> " "
        }

        binding.actionBinding.subtitleText.text = when {
            comment.reply_n > 0 -> TextFormatUtils.formatLongCount(comment.reply_n.toLong())
            !ClickDebounce.isViewCountEnabled() -> context.getText(2132017532)
            else -> " "
        }

        // The icon and its tint both swap with the vote state, so the up and down icons each have
        // two looks.
        if (comment.upvoted) {
            binding.actionBinding.iconOne.setImageResource(2131232024)
            binding.actionBinding.iconOne.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.vc_discard_button
                    )
                )
            )
        } else {
            binding.actionBinding.iconOne.setImageResource(2131232025)
            binding.actionBinding.iconOne.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        2131101026
                    )
                )
            )
        }

        if (comment.downvoted) {
            binding.actionBinding.iconTwo.setImageResource(2131232022)
            binding.actionBinding.iconTwo.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        2131099939
                    )
                )
            )
        } else {
            binding.actionBinding.iconTwo.setImageResource(2131232023)
            binding.actionBinding.iconTwo.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        2131101026
                    )
                )
            )
        }

        // The view counter row is shown only when view counts are enabled; a view count of 0 shows
        // empty text, and INVISIBLE keeps the row's space in the layout.
        if (ClickDebounce.isViewCountEnabled()) {
            binding.actionBinding.bottomLayout.visibility = View.VISIBLE
            binding.actionBinding.actionText.text = if (comment.view > 0L) TextFormatUtils.formatLongCount(comment.view) else ""
            // Tapping the counter shows a tooltip under iconFour for 5000 ms.
            binding.actionBinding.bottomLayout.setOnClickListener {
                val tooltipMessage = context.getString(2132019506)

                QueuedTipPopup.showInternal(
                    context,
                    binding.actionBinding.iconFour,
                    5000L,
                    tooltipMessage,
                    PopupPosition.Bottom,
                    null,
                    null
                )
            }
        } else {
            binding.actionBinding.bottomLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the document with scroll_to_comment set to true and the comment id passed both as
     * comment_id and as force_comment_id, after recording the click time and logging the enter
     * event.
     */
    private fun launchDocComment(channelId: String?, channelName: String?) {
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val bundle = Bundle().apply {
            putSerializable("action_source", SourcePage.REACTION_CHANNEL)
            putString("comment_id", feedCommentCard!!.commentId)
            putString("channelid", channelId)
            putString("channel_name", channelName)
            putBoolean("scroll_to_comment", true)
            putString("force_comment_id", feedCommentCard!!.commentId)
        }
        reportEnterSocial(feedCommentCard!!, channelId, channelName)
        NewsIntents.startNewsIntent(
            context,
            feedCommentCard!!.ori_doc_info,
            Channel(channelId, channelName, "category"),
            bundle
        )
    }

    /**
     * Walks the context chain the same way as bind to find an AppCompatActivity, then opens the
     * reply list for this comment and reply in the commented document; it throws when none is
     * found.
     */
    private fun launchReplayPage(
        context: Context,
        feedCommentCard: FeedCommentCard,
        channelId: String?,
        channelName: String?,
        news: News
    ) {
        var activityContext = context
        while (activityContext is ContextWrapper) {
            if (activityContext is AppCompatActivity) {
                QuickCommentReplyListActivity.launchActivity(
                    activityContext,
                    feedCommentCard.commentId,
                    feedCommentCard.replyId,
                    feedCommentCard.ori_doc_info?.docId,
                    feedCommentCard.socialProfile?.mediaId,
                    SourcePage.REACTION_CHANNEL,
                    false,
                    FromSourcePage.STREAM,
                    channelId,
                    channelName,
                    news
                )
                return
            }
            activityContext = activityContext.baseContext
        }
        throw IllegalStateException("Permissions should be called in the context of an Activity")
    }

    /**
     * Shared by the avatar and the name; logs the click with the card's nickname and the news
     * docid, then opens the author's profile.
     */
    private fun onClickAvatar(news: News) {
        EventLogger.logClickAvatar(
            "Media News Card Item",
            feedCommentCard.nickname,
            news.docid
        )
        EventLogger.logMessage("Click Media Avatar : ${news.docid}")
        context.startActivity(
            IntentBuilder.buildUnifiedMediaProfile(
                feedCommentCard.socialProfile,
                "reaction_channel"
            )
        )
    }

    /**
     * Logs the ENTER_SOCIAL event; "docid" carries the comment id, not the document id, and each
     * document field is added as JSON null when ori_doc_info or that field is missing.
     */
    private fun reportEnterSocial(
        feedCommentCard: FeedCommentCard,
        channelId: String?,
        channelName: String?
    ) {
        val json = JsonObject().apply {
            addProperty("docid", feedCommentCard.commentId)
            addProperty("viewType", feedCommentCard.ori_doc_info?.viewType?.value)
            addProperty("meta", feedCommentCard.ori_doc_info?.log_meta)
            addProperty("ctype", feedCommentCard.ori_doc_info?.contentType?.name)
            addProperty("ctx", feedCommentCard.ori_doc_info?.ctx)
            addProperty("srcChannelId", channelId)
            addProperty("srcChannelName", channelName)
            addProperty("Source Page", "related_content")
            addProperty("actionSrc", "related_content")
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.ENTER_SOCIAL, json, 4)
    }
}
