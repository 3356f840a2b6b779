/*
 * Binds a feed card that shows a user's comment on a document: author header, follow button,
 * optional badge, the expandable comment text, a preview of the commented document, and a row of
 * like, dislike, reply and view counts. bind is the only public method. It stores the card in
 * feedCommentCard, which every click handler and the vote callback read later, so the private
 * methods depend on a bind that accepted a FeedCommentCard. The preview is either a muted inline
 * player built by initPlayerView, when the original document is a native video, or a title with an
 * optional image. Taps open the video stream, the news page or the reply list, and each first logs
 * an enter-social event through reportEnterSocial. Votes go through a CommentHelper tied to the
 * hosting AppCompatActivity; its callback writes the new state into the Comment and the card, then
 * redraws through updateCommentOperateAreaUi, which prefers values cached in GlobalDataCache's
 * reactionItemMap.
 */
package com.renteto.feature.newslist.vh

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.focus.AssetReader
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.FeedCommentCard
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.channel.Channel
import com.renteto.data.comment.Comment
import com.renteto.data.comment.CommentOperate
import com.renteto.feature.comment.CommentHelper
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.feature.video.PlayerClickListener
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.infra.ui.ThemeManager
import androidx.core.content.ContextCompat
import app.ui.binding.InfeedVideoCardBinding
import debounce.ClickDebounce
import app.work3.DisplayUtils
import app.util.TextFormatUtils
import app.util.TimeFormatter
import app.glide.ImageUrlHelper
import events.EventLogger
import app.news.routing.NewsIntents
import popup.PopupPosition
import app.source.SourcePage
import app.ads.EventParams
import app.ui.dialog.QueuedTipPopup
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import feed.adapter.BaseViewHolder
import java.util.HashMap

/**
 * Wraps one InfeedVideoCardBinding and rebinds it for each card. Views keep whatever state the
 * previous bind left unless this bind sets them again.
 */
class FeedCommentBigCardVH(private val binding: InfeedVideoCardBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Set only in bind. Because it is lateinit, any handler or helper that reads it before a
     * successful bind throws UninitializedPropertyAccessException. Listeners read this field when
     * they fire, not a captured value, so they see the card from the latest bind.
     */
    private lateinit var feedCommentCard: FeedCommentCard

    /**
     * Copies the card's vote flags and its like, dislike, reply and view counts into a fresh
     * Comment. This gives CommentHelper and updateCommentOperateAreaUi the common Comment model to
     * work on; every other Comment field keeps its default.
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

    private fun initCommentHelper(
        activity: FragmentActivity,
        news: News,
        comment: Comment,
        channelId: String,
        channelName: String,
    ): CommentHelper {
        // Tracking context for every vote this helper reports: the document's id, type and log
        // meta, the home-page and stream source values, and the channel that bind received.
        val commentParams = CommentTrackHelper.CommonParams(
            news.docId, news.cType, news.log_meta,
            null,
            "home page",
            FromSourcePage.STREAM,
            SourcePage.STREAM.sourceValue,
            channelId,
            channelName
        )
        return CommentHelper(activity, news, "home page", false, commentParams).apply {
            // Runs when a vote result arrives. It writes the new flags and like count into the
            // Comment the action row reads and into the held card, so a later bind from the same
            // card shows the same state, then redraws the row. The view count is copied only into
            // the card.
            setLikeCB { c: Comment ->
                comment.upvoted = c.upvoted
                comment.downvoted = c.downvoted
                comment.likeCount = c.likeCount
                feedCommentCard.upvoted = c.upvoted
                feedCommentCard.downvoted = c.downvoted
                feedCommentCard.like = c.likeCount
                feedCommentCard.view = c.view
                updateCommentOperateAreaUi(comment)
            }
        }
    }

    /**
     * Does nothing unless the original document carries a VideoNativeCard. Sets up a 16:9 cover
     * with a duration badge, title, author, poster and a muted player, and wires taps on the
     * player and on the poster to the same video-stream launch.
     */
    private fun initPlayerView(doc: News?, channel: Channel?) {
        val videoCard = doc?.card as? VideoNativeCard ?: return
        val videoItem = videoCard as VideoNativeCard
        binding.videoCoverView.widthRatio = 16
        binding.videoCoverView.heightRatio = 9
        // A zero or negative duration hides the badge rather than showing a formatted zero.
        if (videoItem.duration > 0) {
            binding.videoCoverView.tvVideoDuration?.text = TextFormatUtils.formatDuration(
                videoItem.duration
            )
            binding.videoCoverView.tvVideoDuration?.isVisible = true
        } else {
            binding.videoCoverView.tvVideoDuration?.isVisible = false
        }
        binding.videoCoverView.bottomTitleTv?.text = doc.title
        binding.videoCoverView.setUp(doc.videoFile, doc.title)
        // The safe call skips muting when mediaInterface is null.
        binding.videoCoverView.mediaInterface?.setMuted(true)
        // Logging model for the player. position comes from the base holder, and the duration is
        // passed multiplied by 1000, so a duration of 95 is passed as 95000.
        binding.videoCoverView.setLogModel(
            doc,
            position,
            channel?.name,
            channel?.id,
            null,
            videoItem.duration * 1000,
            null,
            null
        )
        // The poster is loaded as a bitmap into posterImageView; the !! throws if that view is
        // null.
        Glide.with(binding.videoCoverView).asBitmap().load(ImageUrlHelper.getSizedImageUrl(0, 0, doc.image))
            .into(binding.videoCoverView.posterImageView!!)

        binding.videoCoverView.authorNameTextView?.text = videoItem.name
        binding.videoCoverView.avatarImageView?.loadImage(0, 0, videoItem.authorIcon)

        // Player taps stamp clickFeedNewsTime, build extras that include the serialized document,
        // log enter-social, and open VideoStreamActivity for the original document's id.
        binding.videoCoverView.setPlayerClickListener(object : PlayerClickListener {
            override fun onClick() {
                GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
                val extra = Bundle()
                extra.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
                extra.putString("comment_id", feedCommentCard.commentId)
                extra.putString("channelid", channel?.id)
                extra.putString("channel_name", channel?.name)
                extra.putSerializable("news", doc)
                reportEnterSocial(feedCommentCard, channel?.id, channel?.name)

                // let yields null when ori_doc_info or its docId is null; the tap then only logs
                // and starts nothing.
                val intent = feedCommentCard.ori_doc_info?.docId?.let {
                    VideoStreamActivity.getIntent(
                        binding.videoCoverView.context,
                        it,
                        extra
                    )
                }
                if (intent != null) {
                    binding.videoCoverView.context.startActivity(intent)
                }
            }
        })
        // The same launch as the player listener, for taps that land on the poster image.
        binding.videoCoverView.posterImageView?.setOnClickListener {
            GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
            val extra = Bundle()
            extra.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
            extra.putString("comment_id", feedCommentCard.commentId)
            extra.putString("channelid", channel?.id)
            extra.putString("channel_name", channel?.name)
            extra.putSerializable("news", doc)
            reportEnterSocial(feedCommentCard, channel?.id, channel?.name)

            val intent =
                feedCommentCard.ori_doc_info?.docId?.let {
                    VideoStreamActivity.getIntent(
                        binding.videoCoverView.context,
                        it,
                        extra
                    )
                }
            if (intent != null) {
                binding.videoCoverView.context.startActivity(intent)
            }
        }
    }

    /**
     * Opens the original document's news page. The extras match the info-layout tap in bind, plus
     * scroll_to_comment set to true and force_comment_id set to this comment's id. The channel is
     * rebuilt from the bind arguments as a Channel of type category.
     */
    private fun launchDocComment(channelId: String, channelName: String) {
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val extra = Bundle()
        extra.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
        extra.putString("comment_id", feedCommentCard.commentId)
        extra.putString("channelid", channelId)
        extra.putString("channel_name", channelName)
        extra.putBoolean("scroll_to_comment", true)
        extra.putString("force_comment_id", feedCommentCard.commentId)
        reportEnterSocial(feedCommentCard, channelId, channelName)
        NewsIntents.startNewsIntent(
            context,
            feedCommentCard.ori_doc_info,
            Channel(channelId, channelName, "category"),
            extra
        )
    }

    /**
     * Opens the reply list for this comment and its replyId, together with the document, profile
     * media id and channel.
     */
    private fun launchReplayPage(
        context: Context,
        feedCommentCard: FeedCommentCard,
        channelId: String,
        channelName: String,
        doc: News,
    ) {
        // The loop unwraps ContextWrapper layers until one is an AppCompatActivity. If the chain
        // ends on a context that is not a wrapper, the activity stays null and an
        // IllegalStateException is thrown instead of launching.
        var targetActivity: AppCompatActivity? = null
        var currentContext = context
        // Walk up the context wrappers to find the hosting activity
        while (currentContext is ContextWrapper) {
            if (currentContext is AppCompatActivity) {
                targetActivity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        if (targetActivity == null) {
            throw IllegalStateException("Permissions should be called in the context of an Activity")
        }
        QuickCommentReplyListActivity.launchActivity(
            targetActivity,
            feedCommentCard.commentId,
            feedCommentCard.replyId,
            feedCommentCard.ori_doc_info?.docId,
            feedCommentCard.socialProfile?.mediaId,
            SourcePage.REACTION_CHANNEL,
            false,
            FromSourcePage.STREAM,
            channelId,
            channelName,
            doc
        )
    }

    /**
     * Logs the avatar click with the card's nickname and the document id, then opens the unified
     * media profile built from the card's social profile and tagged reaction_channel.
     */
    private fun onClickAvatar(doc: News) {
        EventLogger.logClickAvatar(
            "Media News Card Item",
            feedCommentCard.nickname,
            doc.docid
        )
        EventLogger.logMessage("Click Media Avatar : " + doc.docid)

        context.startActivity(
            IntentBuilder.buildUnifiedMediaProfile(
                feedCommentCard.socialProfile,
                "reaction_channel"
            )
        )
    }

    /**
     * Builds the enter-social payload and sends it through EventRouter. The docid key carries the
     * comment id, and the other document keys come from ori_doc_info. Gson records a null value as
     * JSON null, so a missing ori_doc_info still leaves the key present.
     */
    private fun reportEnterSocial(
        feedComment: FeedCommentCard,
        channelId: String?,
        channelName: String?
    ) {
        val eventParams = JsonObject()
        eventParams.addProperty("docid", feedComment.commentId)
        eventParams.addProperty("viewType", feedComment.ori_doc_info?.viewType?.value)
        eventParams.addProperty("meta", feedComment.ori_doc_info?.log_meta)
        eventParams.addProperty("ctype", feedComment.ori_doc_info?.contentType?.name)
        eventParams.addProperty("ctx", feedComment.ori_doc_info?.ctx)
        eventParams.addProperty("srcChannelId", channelId)
        eventParams.addProperty("srcChannelName", channelName)
        eventParams.addProperty("Source Page", "related_content")
        eventParams.addProperty("actionSrc", "related_content")
        EventRouter.logEventWithDefaults(
            TrackingEvent2.ENTER_SOCIAL,
            eventParams,
            4
        )
    }

    /**
     * Redraws the action row from the comment. A CommentOperate cached in reactionItemMap under
     * the comment id takes precedence over the comment's own values and is written back into it. A
     * missing key or a null entry leaves the comment unchanged.
     */
    private fun updateCommentOperateAreaUi(comment: Comment) {
        val operate: CommentOperate? =
            GlobalDataCache.getInstance().reactionItemMap.get(comment.id)
        if (operate != null) {
            comment.reply_n = operate.replyCount
            comment.upvoted = operate.isUpvoted
            comment.downvoted = operate.isDownvoted
            comment.likeCount = operate.upvoteCount
            comment.disLikeCount = operate.downvoteCount
        }
        // Label rule, used for replies below as well: a positive count is formatted; a zero count
        // shows a single space when view counts are enabled and the word label otherwise. For
        // example, likeCount 0 with view counts off shows the like string.
        binding.actionRow.titleText.text = if (comment.likeCount > 0) {
            TextFormatUtils.formatLongCount(comment.likeCount.toLong())
        } else if (ClickDebounce.isViewCountEnabled()) {
            " "
        } else {
            context.getText(R.string.like)
        }

        binding.actionRow.subtitleText.text = if (comment.reply_n > 0) {
            TextFormatUtils.formatLongCount(comment.reply_n.toLong())
        } else if (ClickDebounce.isViewCountEnabled()) {
            " "
        } else {
            context.getText(R.string.reply)
        }
        // When upvoted, the icon is a filled thumb tinted like_blue; otherwise it is an outline
        // tinted with the secondary text color. The dislike icon below follows the same pattern in
        // red, driven by its own flag.
        if (comment.upvoted) {
            binding.actionRow.iconOne.setImageResource(R.drawable.ic_thumb_up_blue_18dp)
            binding.actionRow.iconOne.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.like_blue)
            )
        } else {
            binding.actionRow.iconOne.setImageResource(R.drawable.ic_thumb_up_outline_18dp)
            binding.actionRow.iconOne.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.textColorSecondary1)
            )
        }

        if (comment.downvoted) {
            binding.actionRow.iconTwo.setImageResource(R.drawable.ic_thumb_down_red_18dp)
            binding.actionRow.iconTwo.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.like_red)
            )
        } else {
            binding.actionRow.iconTwo.setImageResource(R.drawable.ic_thumb_down_outline_18dp)
            binding.actionRow.iconTwo.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.textColorSecondary1)
            )
        }
        // With view counts enabled, the bottom area shows the view count, blank when it is zero.
        // Tapping it shows a tip under iconFour for 5000 ms. Otherwise the area is made invisible
        // and still takes up its space.
        if (ClickDebounce.isViewCountEnabled()) {
            binding.actionRow.bottomLayout.isVisible = true
            binding.actionRow.actionText.text =
                if (comment.view > 0) TextFormatUtils.formatLongCount(comment.view) else ""
            binding.actionRow.bottomLayout.setOnClickListener {
                QueuedTipPopup.showInternal(
                    context,
                    binding.actionRow.iconFour,
                    5000L,
                    context.getString(2132019506),
                    PopupPosition.Bottom,
                    null,
                    null
                )
            }
        } else {
            binding.actionRow.bottomLayout.isInvisible = true
        }
    }

    /**
     * Only a FeedCommentCard is bound. A null document or another card type returns without
     * touching any view or the held card.
     */
    fun bind(news: News?, channelId: String, channelName: String) {
        if (news?.card is FeedCommentCard) {
            val card = news.card as FeedCommentCard
            feedCommentCard = card
            binding.primaryLabel.text = card.nickname ?: ""
            binding.authorAvatar.loadImage(feedCommentCard.profile)
            binding.authorAvatar.setOnClickListener { onClickAvatar(news) }
            binding.primaryLabel.setOnClickListener { onClickAvatar(news) }
            // A new follow-button holder wraps contentNodeLike on every bind, in the style chosen
            // by the feature flag.
            val style = if (AssetReader.isInfeedCardFollowStyle2Enabled()) {
                SocialFollowBtnVH.Style.INFEED_STYLE2
            } else {
                SocialFollowBtnVH.Style.FEED_COMMENT
            }
            val followBtnVH = SocialFollowBtnVH(binding.contentNodeLike, style)
            followBtnVH.setShowFollowBtn(true)
            followBtnVH.setData(feedCommentCard.socialProfile)
            // Extras for the follow report: the caller's channel, the reaction-channel source, the
            // comment id (an empty string when it is absent) and type comment.
            val reportParams = HashMap<String, String>()
            reportParams["channel_id"] = channelId
            reportParams["channel_name"] = channelName
            val sourcePage = SourcePage.REACTION_CHANNEL
            reportParams["Source Page"] = sourcePage.sourceValue
            reportParams["comment_id"] = feedCommentCard.commentId ?: ""
            reportParams["type"] = "comment"
            followBtnVH.setReport(SocialReport.Follow.fromNews(news, sourcePage, reportParams))
            followBtnVH.setChannelName(channelName)

            // Location and time each hide their view when empty, so a value from an earlier bind
            // does not stay on screen.
            val location = feedCommentCard.location
            if (!location.isNullOrEmpty()) {
                binding.tertiaryLabel.text = feedCommentCard.location
                binding.tertiaryLabel.visibility = View.VISIBLE
            } else {
                binding.tertiaryLabel.visibility = View.GONE
            }

            val timeText = TimeFormatter.format(
                feedCommentCard.createAt,
                context,
                TimeFormatter.TimeFormatStyle.SHORT,
                31536000000L
            )
            if (!timeText.isNullOrEmpty()) {
                binding.contentNodeTime.text = timeText
                binding.contentNodeTime.visibility = View.VISIBLE
            } else {
                binding.contentNodeTime.visibility = View.GONE
            }

            // CollectionUtils.isEmpty treats null as empty, which keeps the !! below from
            // throwing. Only the first badge is shown.
            if (CollectionUtils.isEmpty(feedCommentCard.achievementBadges)) {
                binding.cardFooter.rootView.visibility = View.GONE
            } else {
                binding.cardFooter.rootView.visibility = View.VISIBLE
                val badge: CertificatedBadge = feedCommentCard.achievementBadges!![0]
                binding.cardFooter.text.text = badge.text
                // The background uses the badge color at alpha 51 of 255, about a fifth opaque,
                // while the text uses it at full opacity; for example, #3366FF gives argb(51,
                // 0x33, 0x66, 0xFF). Color.parseColor throws IllegalArgumentException on a string
                // it cannot parse. An empty color leaves the background and text color as they
                // were.
                if (!TextUtils.isEmpty(badge.color)) {
                    val parseColor = Color.parseColor(badge.color)
                    val argb = Color.argb(
                        Math.round(51.0f),
                        Color.red(parseColor),
                        Color.green(parseColor),
                        Color.blue(parseColor)
                    )
                    binding.cardFooter.rootView.setLayoutBackground(argb)
                    binding.cardFooter.text.setTextColor(parseColor)
                }
                // The icon is loaded at 20 dp square, using the dark or light variant to match the
                // current theme.
                binding.cardFooter.image.loadImage(
                    DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20),
                    if (ThemeManager.isDarkMode(ParticleApplication.instance)) badge.darkIcon else badge.lightIcon
                )
                // A badge tap opens the same media profile as the avatar, with badge_sheet added.
                binding.cardFooter.rootView.setOnClickListener {
                    context.startActivity(
                        IntentBuilder.buildUnifiedMediaProfile(
                            feedCommentCard.socialProfile,
                            "reaction_channel",
                            "badge_sheet"
                        )
                    )
                }
            }

            // Expandable comment text. Its wrap width matches the media width below. It shows at
            // most five lines, truncated at the end with an open suffix in a theme-dependent
            // color, and the close suffix is empty.
            binding.contentNodeDetail.initWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(72))
            binding.contentNodeDetail.setEllipsize(TextUtils.TruncateAt.END)
            binding.contentNodeDetail.setOpenSuffix(" " + ParticleApplication.instance.getString(2132019262))
            val app = ParticleApplication.instance
            binding.contentNodeDetail.setOpenSuffixColor(
                ContextCompat.getColor(app, if (ThemeManager.isDarkMode(app)) 2131100031 else 2131099931)
            )
            binding.contentNodeDetail.setCloseSuffix("")
            binding.contentNodeDetail.setMaxLines(5)
            binding.contentNodeDetail.setNeedSuffixClickEffect(false)
            binding.contentNodeDetail.setOriginalText(feedCommentCard.comment ?: "")
            // Taps on the comment text and on the whole card route the same way: to the document's
            // comment section when the flag is on, otherwise to the reply list, which throws if no
            // activity hosts this view.
            binding.contentNodeDetail.setOnClickListener {
                if (AssetReader.isReactionToDocCommentEnabled()) {
                    launchDocComment(channelId, channelName)
                } else {
                    launchReplayPage(context, feedCommentCard, channelId, channelName, news)
                }
            }

            // The media area is 16:9 at the comment width. For example, on a 1080 px screen where
            // dpToPx(72) returns 216, width is 864 and height is 486.0, truncated to 486 when
            // applied.
            val width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(72)
            val height = width * 9.0f / 16
            // A native-video original hides the info layout and shows the inline player. Any other
            // type, including a null ori_doc_info, shows the info layout.
            if (feedCommentCard.ori_doc_info?.contentType == News.ContentType.NATIVE_VIDEO) {
                binding.infoLayout.visibility = View.GONE
                binding.videoContainer.visibility = View.VISIBLE
                binding.videoContainer.layoutParams.height = height.toInt()
                // A container tap opens the video stream like the player taps do, but its extras
                // do not include the serialized document.
                binding.videoContainer.setOnClickListener {
                    GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
                    val extra = Bundle()
                    extra.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
                    extra.putString("comment_id", feedCommentCard.commentId)
                    extra.putString("channelid", channelId)
                    extra.putString("channel_name", channelName)
                    reportEnterSocial(feedCommentCard, channelId, channelName)
                    val intent = feedCommentCard.ori_doc_info?.docId?.let {
                        VideoStreamActivity.getIntent(context, it, extra)
                    }
                    if (intent != null) {
                        context.startActivity(intent)
                    }
                }
                // The player gets a category Channel rebuilt from the bind arguments, used both
                // for its logging and for its own tap extras.
                initPlayerView(feedCommentCard.ori_doc_info, Channel(channelId, channelName, "category"))
            } else {
                binding.infoLayout.visibility = View.VISIBLE
                binding.videoContainer.visibility = View.GONE
                // An info-layout tap opens the news page without the scroll flags that
                // launchDocComment adds.
                binding.infoLayout.setOnClickListener {
                    GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
                    val extra = Bundle()
                    extra.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
                    extra.putString("comment_id", feedCommentCard.commentId)
                    extra.putString("channelid", channelId)
                    extra.putString("channel_name", channelName)
                    reportEnterSocial(feedCommentCard, channelId, channelName)
                    NewsIntents.startNewsIntent(
                        context,
                        feedCommentCard.ori_doc_info,
                        Channel(channelId, channelName, "category"),
                        extra
                    )
                }
                // With an image, the title goes into contentNodeComment above the image, which is
                // sized to the media box. Without an image, the image view is hidden and the title
                // goes into contentNodeTitle.
                val image = feedCommentCard.ori_doc_info?.image
                if (!image.isNullOrEmpty()) {
                    binding.contentNodeComment.text = feedCommentCard.ori_doc_info?.title ?: ""
                    binding.contentNodeTitle.visibility = View.GONE
                    binding.contentNodeComment.visibility = View.VISIBLE
                    binding.videoPlayView.visibility = View.VISIBLE
                    val imageHeight = height.toInt()
                    binding.videoPlayView.loadImage(width, imageHeight, feedCommentCard.ori_doc_info?.image)
                    binding.videoPlayView.layoutParams.height = imageHeight
                } else {
                    binding.videoPlayView.visibility = View.GONE
                    binding.contentNodeTitle.text = feedCommentCard.ori_doc_info?.title ?: ""
                    binding.contentNodeTitle.visibility = View.VISIBLE
                    binding.contentNodeComment.visibility = View.GONE
                }
            }

            // The source label reads the localized prefix, a colon and the source, falling back to
            // an empty string if concat returns null. It is hidden when the source is null or
            // empty.
            val source = feedCommentCard.ori_doc_info?.source
            if (!source.isNullOrEmpty()) {
                binding.secondaryLabel.visibility = View.VISIBLE
                binding.secondaryLabel.text = EventParams.concat(
                    context.getString(2132018126),
                    ": ",
                    feedCommentCard.ori_doc_info?.source
                ) ?: ""
            } else {
                binding.secondaryLabel.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                if (AssetReader.isReactionToDocCommentEnabled()) {
                    launchDocComment(channelId, channelName)
                } else {
                    launchReplayPage(context, feedCommentCard, channelId, channelName, news)
                }
            }

            // CommentHelper needs a FragmentActivity, so the same wrapper walk as in
            // launchReplayPage runs here. Once it finds the activity, it wires the vote clicks,
            // registers the id in the cache, draws the row and returns.
            val comment = convertFeedCommentCardToComment(feedCommentCard)
            var currentContext: Context = context
            // Walk up the context wrappers to find the hosting activity
            while (currentContext is ContextWrapper) {
                if (currentContext is AppCompatActivity) {
                    val helper = initCommentHelper(currentContext, news, comment, channelId, channelName)
                    binding.actionRow.actionLayout.setOnClickListener { helper.likeComment(comment) }
                    binding.actionRow.rightLayout.setOnClickListener { helper.dislikeComment(comment) }
                    // Adds a null entry only when the id is absent, so an existing cached
                    // CommentOperate is kept and still overrides the card values in the redraw.
                    if (!GlobalDataCache.getInstance().reactionItemMap.containsKey(comment.id)) {
                        GlobalDataCache.getInstance().reactionItemMap.put(comment.id, null)
                    }
                    updateCommentOperateAreaUi(comment)
                    return
                }
                currentContext = currentContext.baseContext
            }
            // Reached only when no AppCompatActivity wraps the context. bind then throws after the
            // rest of the card has already been drawn.
            throw IllegalStateException("Permissions should be called in the context of an Activity")
        }
    }
}
