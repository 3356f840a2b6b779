/*
 * Shows one mini-drama video item in a feed list and routes its clicks. initView checks that the
 * required child views exist and caches view references in fields; initWidgets sets up the player
 * and title. showItemData then binds the current mNewsItem, whose card must be a VideoNativeCard,
 * into the player, labels, header, bottom bar, comment area and a preview image that fades out.
 * Title, player and poster clicks reach mListener.onVideoNativeClick with a source string and log
 * a MODULE_ITEM_CLICK event. The fields stay null until initView runs, and later methods skip any
 * view that is null.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ui.binding.ImageCardBinding
import app.ui.binding.NewsCardBottomBarBinding
import app.ui.binding.VideoMiniDramaCardBinding
import com.bumptech.glide.load.engine.GlideException
import ads.events.EventReporterBase
import app.glide.ImageUrlHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import app.source.SourcePage
import androidx.viewbinding.ViewBindings
import app.util.TextFormatUtils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.card.VideoNativeCard
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.FeedCardHeaderView
import com.renteto.feature.newslist.UserPreferenceLayout
import com.renteto.feature.video.NBPlayerView
import com.renteto.feature.video.PlayerClickListener
import com.renteto.feature.video.view.InfeedPlayerViewMiniDrama
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.image.NBImageView

/**
 * Feed card for a mini-drama item that also handles its own title clicks through
 * View.OnClickListener.
 */
class VideoMiniDramaCardView : NewsBaseCardView, View.OnClickListener {

    private var ivSecondLinePrefix: NBImageView? = null
    private var tvSecondLine: NBUIFontTextView? = null

    /**
     * Replaceable through setPlayerView, so showItemData binds whichever player is set at that
     * time.
     */
    private var playerView: NBPlayerView? = null
    private var tagArea: View? = null
    private var tvVideoDuration: TextView? = null
    private var txTag: TextView? = null
    private var tvThumbUpCount: TextView? = null
    private var ivLocation: ImageView? = null
    private var ivCreator: ImageView? = null
    private var vgBottomEmojiBar: NewsCardEmojiBottomBar? = null
    private var headerView: FeedCardHeaderView? = null
    private var txtSource: NBUIFontTextView? = null
    /**
     * Holds the left and right comment action bars that showInfeedCommentArea chooses between; it
     * stays null until initView runs.
     */
    private var itemInfeedVideoNativeBinding: VideoMiniDramaCardBinding? = null
    private var userPreferenceLayout: UserPreferenceLayout? = null
    private var ivDramaPreview: ImageView? = null
    /**
     * Only passed into the player's log model in showItemData, so it must be set before that call
     * to reach the player.
     */
    private var zipCode: String? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each required child is looked up by id, and a missing one throws a NullPointerException
     * naming its resource. Most lookup results serve only as this presence check.
     */
    override fun initView() {
        super.initView()
        val rootView: View = this
        val view = ViewBindings.findChildViewById<View>(rootView, R.id.card_bottom_container) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_bottom_container))
        }
        NewsCardBottomBarBinding.bind(view)
        ViewBindings.findChildViewById<FeedCardHeaderView>(rootView, R.id.header_view) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_view))
        }
        val leftActionBar = ViewBindings.findChildViewById<View>(rootView, R.id.infeed_cmt_left_action_bar) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infeed_cmt_left_action_bar))
        }
        // The two comment action bars are bound with the same binding type, so one comment helper
        // can drive either bar.
        val binding = ImageCardBinding.bind(leftActionBar)
        val rightActionBar = ViewBindings.findChildViewById<View>(rootView, R.id.infeed_cmt_right_action_bar) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infeed_cmt_right_action_bar))
        }
        val itemInfeedVideoActionBarBinding = ImageCardBinding.bind(rightActionBar)
        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_creator) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_creator))
        }
        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_location) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_location))
        }
        ViewBindings.findChildViewById<EllipsisIconTextView>(rootView, R.id.tv_title) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title))
        }
        ViewBindings.findChildViewById<InfeedPlayerViewMiniDrama>(rootView, R.id.nb_player) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nb_player))
        }
        ViewBindings.findChildViewById<EllipsizeLayout>(rootView, R.id.native_video_tag_layout) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.native_video_tag_layout))
        }
        ViewBindings.findChildViewById<NBUIFontTextView>(rootView, R.id.right_second_line_text) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_second_line_text))
        }
        // This lookup is only checked for presence and is not stored in a field.
        ViewBindings.findChildViewById<NBUIFontTextView>(rootView, R.id.source_time) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_time))
        }
        ViewBindings.findChildViewById<NBUIFontTextView>(rootView, R.id.tag) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag))
        }
        ViewBindings.findChildViewById<UserPreferenceLayout>(rootView, R.id.user_preference_layout) ?: run {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_preference_layout))
        }

        // Ids such as the duration, like count, second line and preview views are not in the
        // presence checks above. findViewById can leave these fields null, which is why each later
        // use checks them first.
        itemInfeedVideoNativeBinding =
            VideoMiniDramaCardBinding(
                this,
                binding,
                itemInfeedVideoActionBarBinding
            ).apply {
                playerView = findViewById(R.id.nb_player)
                tvTitle = findViewById(R.id.tv_title)
                txtSource = findViewById(R.id.right_second_line_text)
                tagArea = findViewById(R.id.native_video_tag_layout)
                tvVideoDuration = findViewById(R.id.tv_video_duration)
                txTag = findViewById(R.id.tag)
                tvThumbUpCount = findViewById(R.id.tv_thumb_up_count)
                ivLocation = findViewById(R.id.iv_location)
                ivCreator = findViewById(R.id.iv_creator)
                vgBottomEmojiBar = findViewById(R.id.card_bottom_container)
                headerView = findViewById(R.id.header_view)
                ivSecondLinePrefix = findViewById(R.id.iv_second_line_prefix)
                tvSecondLine = findViewById(R.id.tv_second_line)
                userPreferenceLayout = findViewById(R.id.user_preference_layout)
                ivDramaPreview = findViewById(R.id.iv_drama_preview)
            }
    }

    /**
     * Gives the player a 1:1 width-to-height ratio and sends title taps to onClick.
     */
    override fun initWidgets() {
        super.initWidgets()
        if (playerView != null) {
            playerView!!.widthRatio = 1
        }
        if (playerView != null) {
            playerView!!.heightRatio = 1
        }
        if (tvTitle != null) {
            tvTitle!!.setOnClickListener(this)
        }
    }

    /**
     * Only the title maps to a source, "title". Any other view gives an empty string and falls
     * through to the base click handling. The click is logged first in both cases.
     */
    override fun onClick(v: View?) {
        val source: String = when (v?.id) {
            R.id.tv_title -> "title"
            else -> ""
        }
        logFeedCardClick()
        if (source.isNotEmpty()) {
            if (mListener != null) {
                mListener.onVideoNativeClick(mNewsItem, mPosition, source, SourcePage.STREAM)
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * The `as` cast throws ClassCastException if the card is not a VideoNativeCard. dramaMetadata
     * is read with no null check.
     */
    private fun logFeedCardClick() {

        // The drama fields, module fields and the card position are collected into one JsonObject
        // and sent as a single MODULE_ITEM_CLICK event.
        val dm = mNewsItem.dramaMetadata
        val item = mNewsItem.card as VideoNativeCard
        val map = JsonObject()
        EventReporterBase.addStringProperty(map, "drama_id", dm.dramaId)
        EventReporterBase.addStringProperty(map, "chapter_id", dm.chaptId.toString())
        EventReporterBase.addStringProperty(map, "drama_type", dm.videoType)
        EventReporterBase.addStringProperty(map, "module_id", item.id)
        EventReporterBase.addStringProperty(map, "module_id", item.id)
        EventReporterBase.addStringProperty(map, "module_name", "mini-drama")
        EventReporterBase.addStringProperty(map, "module_ctype", item.contentType.toString())
        EventReporterBase.addStringProperty(map, "click_source", "for you")
        EventReporterBase.addStringProperty(map, "position", position.toString())
        EventRouter.logEventWithDefaults(TrackingEvent2.MODULE_ITEM_CLICK, map)
    }
    /**
     * Both action bars are hidden first in every case. A comment is handed to a bar only when
     * hotCommentInfo is present and both its text and style are non-empty. Nothing happens before
     * initView has created the binding.
     */
    private fun showInfeedCommentArea() {
        itemInfeedVideoNativeBinding?.let {
            val info = mNewsItem.hotCommentInfo
            val leftActionBar = it.leftActionBar
            val rightActionBar = it.rightActionBar
            if (info != null && (!TextUtils.isEmpty(info.text) && !TextUtils.isEmpty(
                    info.style
                ))
            ) {
                leftActionBar.root.visibility = GONE
                rightActionBar.root.visibility = GONE
                var bindingView = InFeedComment(leftActionBar)
                // The style picks the bar. "style_banner_cmt_up" and "style_banner" use the right
                // bar, while "style_banner_cmt_down" and any other style keep the left one. For
                // example, "style_x" ends up on the left bar.
                if (mNewsItem.hotCommentInfo.style == "style_banner_cmt_up" || mNewsItem.hotCommentInfo.style == "style_banner") {
                    bindingView = InFeedComment(rightActionBar)
                } else if (mNewsItem.hotCommentInfo.style == "style_banner_cmt_down") {
                    bindingView = InFeedComment(leftActionBar)
                }
                // Taps in the comment area are reported as source "comment" with page
                // STREAM_COMMENT.
                bindingView.showInfeedCommentArea(
                    mNewsItem, View.OnClickListener { clicked ->
                        handleCommentAreaClick(this, clicked)
                    }
                )
            } else {
                leftActionBar.root.visibility = GONE
                rightActionBar.root.visibility = GONE
            }
        }
    }

    /**
     * Binds mNewsItem into every cached view. It casts the card the same way as logFeedCardClick
     * and throws for any other card type.
     */
    override fun showItemData() {
        super.showItemData()
        val videoCard = mNewsItem.card as VideoNativeCard
        if (playerView != null) {
            playerView!!.setUp(mNewsItem.videoFile, mNewsItem.title)
            // The duration given to the log model is the card duration times 1000. For example, 95
            // becomes 95000.
            playerView!!.setLogModel(
                mNewsItem, position, mPageName, mChannelId,
                zipCode, (videoCard.duration * 1000), null
                , null
            )
            val coverView: ImageView? = playerView!!.posterImageView
            if (coverView != null) {
                val url = ImageUrlHelper.getSizedImageUrl(0, 0, mNewsItem.mediaIcon)
                Glide.with(playerView!!).asBitmap()
                    .load(url)
                    .into(coverView)
            }
            if (playerView!!.authorNameTextView != null) {
                playerView!!.authorNameTextView!!.text = videoCard.name
            }
            if (playerView!!.avatarImageView != null) {
                playerView!!.avatarImageView!!.loadImage(0, 0, videoCard.authorIcon)
                playerView!!.avatarImageView!!.setOnClickListener {
                    handleMediaHeaderClick(this, it)
                }
            }
            // A player tap and a poster tap both go through handlePlayerViewClick, so each reports
            // "player" and then logs the click.
            playerView!!.setPlayerClickListener(object : PlayerClickListener {
                override fun onClick() {
                    handlePlayerViewClick(this@VideoMiniDramaCardView, null)
                }
            })
            playerView!!.posterImageView?.setOnClickListener {
                handlePlayerViewClick(this, it)
            }
        }
        if (tagArea != null) {
            tagArea!!.visibility = VISIBLE
        }
        if (ivDramaPreview != null) {
            ivDramaPreview!!.visibility = View.VISIBLE
        }
        // Only a positive duration is formatted and shown. Zero or a negative value hides the
        // label.
        if (videoCard.duration > 0) {
            if (tvVideoDuration != null) {
                tvVideoDuration!!.text = TextFormatUtils.formatDuration(videoCard.duration)
            }
            if (tvVideoDuration != null) {
                tvVideoDuration!!.visibility = VISIBLE
            }
        } else {
            if (tvVideoDuration != null) {
                tvVideoDuration!!.visibility = GONE
            }
        }
        // The debug tag string is built only when the global feed-tag flag is on. With the flag
        // off, tagStr stays null and the tag view is hidden.
        var tagStr: String? = null
        if (GlobalDataCache.getInstance().mIsShowFeedTag) {
            val tag = mNewsItem.internalTag
            val key = mNewsItem.ctxKey
            val docid = mNewsItem.docId
            tagStr = "tag:$tag key:$key docid:$docid"
        }
        if (tagStr == null || tagStr.isEmpty()) {
            if (txTag != null) {
                txTag!!.visibility = GONE
            }
        } else {
            if (txTag != null) {
                txTag!!.visibility = VISIBLE
            }
            if (txTag != null) {
                txTag!!.text = tagStr
            }
        }
        // A positive up count is formatted as a count. Zero or less shows the _like string
        // instead, so up = 0 displays that label.
        if (tvThumbUpCount != null) {
            val thumbUp = mNewsItem.up
            tvThumbUpCount!!.text = if (thumbUp > 0) TextFormatUtils.formatLongCount(
                thumbUp.toLong()
            ) else context.getString(R.string._like)
        }
        // Items already marked read in the global cache get a gray title, and all other items get
        // black.
        if (GlobalDataCache.getInstance().isDocAlreadyRead(mNewsItem.docid)) {
            if (tvTitle != null) {
                tvTitle!!.setTextColor(resources.getColor(R.color.color_gray_777777))
            }
        } else {
            if (tvTitle != null) {
                tvTitle!!.setTextColor(resources.getColor(R.color.black_100))
            }
        }
        // Channel and page context handed to the bottom emoji bar so that its actions carry the
        // stream source.
        val extras = NBExtras()
            .setChannelId(mChannelId)
            .setChannelName(mChannelName)
            .setSourcePage(SourcePage.STREAM.sourceValue)
            .setLikeSource("feed")
            .setActionSrc(SourcePage.STREAM)
        if (vgBottomEmojiBar != null) {
            vgBottomEmojiBar!!.visibility = VISIBLE
        }
        if (vgBottomEmojiBar != null) {
            vgBottomEmojiBar!!.bind(
                mNewsItem, mPosition, SourcePage.STREAM, mListener, extras
            )
        }
        showInfeedCommentArea()
        userPreferenceLayout?.setData(mNewsItem.preferenceCard, mNewsItem)
        // The header gets the inverse of showFollowingStatus. A header tap opens the media channel
        // only when showFollowingStatus is true, and feedback is treated as a dislike.
        headerView?.setHeaderData(
            mNewsItem,
            !showFollowingStatus,
            SourcePage.VIDEO_CARD_MEDIA_NEWS,
            mPageName, object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    onClickDislike()
                }

                override fun onClickHeader() {
                    if (showFollowingStatus) {
                        onClickMediaChannel()
                    }
                }
            }
        )
        // The second line always shows the fixed text "mini drama" without its prefix icon.
        ivSecondLinePrefix?.setVisibility(View.GONE)
        tvSecondLine?.text = "mini drama"
        // The preview is loaded from mediaIcon. A failed load hides it. A ready image shows at
        // full opacity, then after 200 ms fades out over 250 ms and is hidden. Both callbacks
        // return false, so Glide still applies the result to the target.
        if (ivDramaPreview != null){
            Glide.with(this)
                .load(mNewsItem.mediaIcon)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        ivDramaPreview?.visibility = GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any, target: Target<Drawable?>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        ivDramaPreview?.visibility = VISIBLE
                        ivDramaPreview?.alpha = 1.0f
                        ivDramaPreview?.postDelayed({
                            fadeOutPreviewAnimation()
                        }, 200L)
                        return false
                    }
                })
                .into(ivDramaPreview!!)
        }
    }

    /**
     * Returns the player that showItemData binds, or null before initView.
     */
    fun getPlayerView(): NBPlayerView? {
        return playerView
    }

    /**
     * Replaces the cached player. Later calls to initWidgets and showItemData use the new one.
     */
    fun setPlayerView(playerView: NBPlayerView?) {
        this.playerView = playerView
    }

    /**
     * Defaults to true. It allows header taps and avatar taps to open the media channel.
     */
    var showFollowingStatus = true

    /**
     * Returns the zip code that showItemData passes to the player's log model.
     */
    fun getZipCode(): String? {
        return zipCode
    }

    /**
     * Stores the zip code that the next showItemData call passes to the player's log model.
     */
    fun setZipCode(zipCode: String?) {
        this.zipCode = zipCode
    }

    // Fades the drama preview out, then hides it once the animation ends
    private fun fadeOutPreviewAnimation() {
        ivDramaPreview?.animate()?.alpha(0f)?.setDuration(250)
            ?.withEndAction { hideDramaPreview() }?.start()
    }

    /**
     * Called as the end action of the fade, so the preview leaves the layout only after it is
     * fully transparent.
     */
    private fun hideDramaPreview() {
        ivDramaPreview?.visibility = GONE
    }

    /**
     * Click helpers that take the card explicitly and read its item, position and listener through
     * that parameter.
     */
    companion object {
        /**
         * Reports a comment-area tap as source "comment" with page STREAM_COMMENT. The safe call
         * skips it when mListener is null.
         */
        private fun handleCommentAreaClick(videoMiniDramaCardView: VideoMiniDramaCardView, it: View?) {
            videoMiniDramaCardView.mListener?.onVideoNativeClick(
                videoMiniDramaCardView.mNewsItem,
                videoMiniDramaCardView.mPosition,
                "comment",
                SourcePage.STREAM_COMMENT
            )
        }
        /**
         * Opens the media channel only when the item has mediaInfo and showFollowingStatus is
         * true. Otherwise the avatar tap does nothing.
         */
        private fun handleMediaHeaderClick(videoMiniDramaCardView: VideoMiniDramaCardView, it: View?) {
            val item = videoMiniDramaCardView.mNewsItem
            if (item.mediaInfo != null && videoMiniDramaCardView.showFollowingStatus) {
                videoMiniDramaCardView.mListener?.onMediaChannelClick(item, videoMiniDramaCardView.mPosition)
            }
        }

        /**
         * Reports source "player" to the listener, then logs the card click, so the analytics
         * event is sent even when mListener is null.
         */
        private fun handlePlayerViewClick(videoMiniDramaCardView: VideoMiniDramaCardView, it: View?) {
            videoMiniDramaCardView.mListener?.onVideoNativeClick(
                videoMiniDramaCardView.mNewsItem,
                videoMiniDramaCardView.mPosition,
                "player",
                SourcePage.STREAM
            )
            videoMiniDramaCardView.logFeedCardClick()
        }

    }
    /**
     * Refreshes the like label with the same rule as showItemData. A positive count is formatted,
     * and anything else shows the _like string.
     */
    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
        if (tvThumbUpCount != null) {
            tvThumbUpCount!!.text =
                if (upCount > 0) TextFormatUtils.formatLongCount(upCount.toLong()) else context.getString(
                    R.string._like
                )
        }
    }
}
