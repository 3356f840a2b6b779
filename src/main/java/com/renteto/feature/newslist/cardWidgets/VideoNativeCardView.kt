/*
 * Shows one inline video item in a feed, read from mNewsItem with its card cast to
 * VideoNativeCard. initView confirms that every required child view is present, builds the binding
 * and caches the child views in fields. initWidgets sets the player to 16:9 and wires the title
 * click, and showItemData then fills the player, the source and time row, the duration, the debug
 * tag, the like count, the emoji bar, the hot-comment banner, the preference layout and the
 * header. Clicks go to mListener with the labels "title", "player" or "comment", and showThumb
 * refreshes only the like count.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.VideoNativeCard
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.FeedCardHeaderView
import com.renteto.feature.newslist.UserPreferenceLayout
import com.renteto.feature.video.NBPlayerView
import com.renteto.feature.video.PlayerClickListener
import com.renteto.feature.video.view.InfeedPlayerView
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import app.ui.binding.ImageCardBinding
import app.ui.binding.NewsCardBottomBarBinding
import app.ui.binding.VideoNativeCardBinding
import app.util.TextFormatUtils
import app.util.TimeFormatter
import app.glide.ImageUrlHelper
import app.source.SourcePage
import androidx.viewbinding.ViewBindings

/**
 * Acts as its own click listener, but only the title is registered here, so other views reaching
 * onClick fall through to the superclass.
 */
class VideoNativeCardView : NewsBaseCardView, View.OnClickListener {

    private var txtSource: NBUIFontTextView? = null
    private var tvTime: NBUIFontTextView? = null
    private var tagArea: View? = null
    private var tvVideoDuration: TextView? = null

    private var ivLocation: ImageView? = null
    private var ivCreator: ImageView? = null

    private var txTag: TextView? = null
    private var tvThumbUpCount: TextView? = null
    /**
     * Public so code outside the card can reach the player; it stays null until initView finds
     * R.id.player_view.
     */
    var playerView: NBPlayerView? = null

    /**
     * Passed unchanged into the player's log model, so it must be set before showItemData runs to
     * be included.
     */
    var zipCode: String? = null
    private var vgBottomEmojiBar: NewsCardEmojiBottomBar? = null
    private var headerView: FeedCardHeaderView? = null
    private var userPreferenceLayout: UserPreferenceLayout? = null
    private var itemInfeedVideoNativeBinding: VideoNativeCardBinding? = null
    /**
     * Gates the followed-creator label, the avatar click and the header click, and is passed
     * inverted to the header view.
     */
    var showFollowingStatus: Boolean = true

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The returned text holds only the time, and source only decides whether a bullet separator
     * comes first. For example, source "ABC" with time "2h" gives "  •  2h", a null source gives
     * "2h", and an empty time gives "" whatever the source.
     */
    private fun makeSourceStr(source: CharSequence?, timeStr: String?): CharSequence {
        return if (!timeStr.isNullOrEmpty()) {
            if (!source.isNullOrEmpty()) {
                "  \u2022  " + timeStr
            } else {
                timeStr
            }
        } else {
            ""
        }
    }

    private fun shouldShowFollowedCreatorLabel(): Boolean {
        // False when mediaInfo is null, because the null-safe chain compares to true.
        return mNewsItem?.mediaInfo?.isCreator == true && mNewsItem?.mediaInfo?.isFollowed == true && showFollowingStatus
    }

    /**
     * Picks which action-bar binding shows the hot comment, or none when the comment lacks text or
     * a style; both bars are hidden first in either case.
     */
    private fun showInfeedCommentArea() {
        itemInfeedVideoNativeBinding?.run {
            val hotComment = mNewsItem?.hotCommentInfo
            val comment = if (hotComment != null && !hotComment.text.isNullOrEmpty() && !hotComment.style.isNullOrEmpty()) {
                leftActionBar.root.visibility = View.GONE
                rightActionBar.root.visibility = View.GONE
                // Left is the default, so any style not matched below also uses the left bar.
                var inFeedComment = InFeedComment(leftActionBar)
                when (hotComment.style) {
                    "style_banner_cmt_up", "style_banner" -> inFeedComment = InFeedComment(rightActionBar)
                    "style_banner_cmt_down" -> inFeedComment = InFeedComment(leftActionBar)
                }
                inFeedComment
            } else {
                leftActionBar.root.visibility = View.GONE
                rightActionBar.root.visibility = View.GONE
                null
            }
            mNewsItem?.let {
                // A tap on the comment is reported as "comment" with the STREAM_COMMENT source
                // page, unlike the other clicks on this card.
                comment?.showInfeedCommentArea(it, View.OnClickListener {
                    mListener?.onVideoNativeClick(mNewsItem, mPosition, "comment", SourcePage.STREAM_COMMENT)
                })
            }
        }
    }

    /**
     * The run block yields the id of the first missing view. On success it builds the binding,
     * assigns the fields and returns from initView itself, so the throw below is reached only when
     * a lookup failed.
     */
    override fun initView() {
        super.initView()
        // Every required child view must exist before the binding is built
        val missingId = run {
            val bottomBar = ViewBindings.findChildViewById<View>(this, R.id.bottom_bar)
                ?: return@run R.id.bottom_bar
            // The returned binding is discarded here; only the lookup of the bottom bar and the
            // bind call happen at this point.
            NewsCardBottomBarBinding.bind(bottomBar)
            if (ViewBindings.findChildViewById<FeedCardHeaderView>(this, R.id.news_card_header_view) == null) {
                return@run R.id.news_card_header_view
            }
            val leftActionBarView = ViewBindings.findChildViewById<View>(this, R.id.left_action_bar)
                ?: return@run R.id.left_action_bar
            val leftActionBar = ImageCardBinding.bind(leftActionBarView)
            val rightActionBarView = ViewBindings.findChildViewById<View>(this, R.id.right_action_bar)
                ?: return@run R.id.right_action_bar
            val rightActionBar = ImageCardBinding.bind(rightActionBarView)
            if (ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.infeed_player_creator) == null) {
                return@run R.id.infeed_player_creator
            }
            if (ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.infeed_player_location) == null) {
                return@run R.id.infeed_player_location
            }
            if (ViewBindings.findChildViewById<EllipsisIconTextView>(this, R.id.infeed_player_title) == null) {
                return@run R.id.infeed_player_title
            }
            if (ViewBindings.findChildViewById<InfeedPlayerView>(this, R.id.player_view) == null) {
                return@run R.id.player_view
            }
            if (ViewBindings.findChildViewById<EllipsizeLayout>(this, R.id.infeed_player_tag_area) == null) {
                return@run R.id.infeed_player_tag_area
            }
            if (ViewBindings.findChildViewById<NBUIFontTextView>(this, R.id.infeed_player_source) == null) {
                return@run R.id.infeed_player_source
            }
            if (ViewBindings.findChildViewById<NBUIFontTextView>(this, R.id.infeed_player_time) == null) {
                return@run R.id.infeed_player_time
            }
            if (ViewBindings.findChildViewById<NBUIFontTextView>(this, R.id.infeed_debug_tag) == null) {
                return@run R.id.infeed_debug_tag
            }
            if (ViewBindings.findChildViewById<UserPreferenceLayout>(this, R.id.news_card_bottom_view) == null) {
                return@run R.id.news_card_bottom_view
            }
            // Built only after every listed id has been found, so the binding never wraps a
            // partial layout.
            itemInfeedVideoNativeBinding = VideoNativeCardBinding(
                this,
                leftActionBar,
                rightActionBar
            )
            playerView = findViewById(R.id.player_view)
            tvTitle = findViewById(R.id.infeed_player_title)
            txtSource = findViewById(R.id.infeed_player_source)
            tvTime = findViewById(R.id.infeed_player_time)
            tagArea = findViewById(R.id.infeed_player_tag_area)
            // video_duration and gif_up are not among the checked ids, so these two fields can
            // stay null; later code uses safe calls on them.
            tvVideoDuration = findViewById(R.id.video_duration)
            txTag = findViewById(R.id.infeed_debug_tag)
            tvThumbUpCount = findViewById(R.id.gif_up)
            ivLocation = findViewById(R.id.infeed_player_location)
            ivCreator = findViewById(R.id.infeed_player_creator)
            vgBottomEmojiBar = findViewById(R.id.bottom_bar)
            headerView = findViewById(R.id.news_card_header_view)
            userPreferenceLayout = findViewById(R.id.news_card_bottom_view)
            // A non-local return from initView, which skips the throw.
            return
        }
        // The message uses the resource name of the missing id, for example the entry name of
        // R.id.left_action_bar.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    override fun initWidgets() {
        super.initWidgets()
        // With 16 and 9 the player keeps a 16:9 shape, such as 320 by 180.
        playerView?.widthRatio = 16
        playerView?.heightRatio = 9
        tvTitle?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the title id maps to a log label; an empty label means the click is not for this
        // class.
        val logParam = when (v?.id) {
            R.id.infeed_player_title -> "title"
            else -> ""
        }
        if (logParam.isNotEmpty()) {
            mNewsItem.let {
                // Plain news items open as news, and all other content types report a video click
                // labelled "title".
                if (it.contentType == News.ContentType.NEWS) {
                    mListener?.onNewsClick(it, mPosition)
                } else {
                    mListener?.onVideoNativeClick(it, mPosition, logParam, SourcePage.STREAM)
                }
            }
        } else {
            super.onClick(v)
        }
    }

    override fun showItemData() {
        super.showItemData()
        (mNewsItem.card as VideoNativeCard).let { card ->
            playerView?.run {
                setUp(mNewsItem?.videoFile, mNewsItem?.title)
                // The card duration is multiplied by 1000 as a Long before logging, so 45 becomes
                // 45000.
                setLogModel(mNewsItem, this@VideoNativeCardView.position, mPageName, mChannelId, zipCode, card.duration * 1000L, null,null)
                Glide.with(this)
                    .asBitmap()
                    .load(ImageUrlHelper.getSizedImageUrl(0, 0, mNewsItem.image))
                    .into(posterImageView!!)

                authorNameTextView?.text = card.name
                avatarImageView?.loadImage(0, 0, card.authorIcon)
                // The avatar forwards a media-channel click only when mediaInfo exists and
                // showFollowingStatus is true.
                avatarImageView?.setOnClickListener {
                    if (mNewsItem.mediaInfo != null && showFollowingStatus) {
                        mListener?.onMediaChannelClick(mNewsItem, mPosition)
                    }
                }
                // The player and its poster report the same "player" click, so both paths lead to
                // the same handler.
                setPlayerClickListener(object : PlayerClickListener {
                    override fun onClick() {
                        mListener?.onVideoNativeClick(mNewsItem, mPosition, "player", SourcePage.STREAM)
                    }
                })
                posterImageView?.setOnClickListener {
                    mListener?.onVideoNativeClick(mNewsItem, mPosition, "player", SourcePage.STREAM)
                }
            }
            // Shown for local news; the followed-creator branch below hides it again.
            ivLocation?.visibility = if (mNewsItem?.isLocalNews == true) View.VISIBLE else View.GONE

            val isShowFollowedCreatorLabel = shouldShowFollowedCreatorLabel()
            // A followed creator shows a following label in place of the source
            txtSource?.run {
                // The followed label replaces the source label, with its own colour and a medium
                // font, and shows the creator icon while hiding the location icon.
                if (isShowFollowedCreatorLabel) {
                    text = context.getString(R.string.followed_media_label_text)
                    setTextColor(context.getColor(R.color.afs_basic_green_100))
                    setFont(resources.getString(R.string.nb_ui_native_font_medium))
                    visibility = View.VISIBLE
                    ivCreator?.visibility = View.VISIBLE
                    ivLocation?.visibility = View.GONE
                } else {
                    text = mNewsItem?.label
                    setTextColor(context.getColor(R.color.afs_basic_primary))
                    setFont(resources.getString(R.string.nb_ui_native_font_regular))
                    // Hidden when the label is null or empty, so an item without a source shows no
                    // empty text.
                    visibility = if (mNewsItem?.label.isNullOrEmpty()) View.GONE else View.VISIBLE
                    ivCreator?.visibility = View.GONE
                }
            }
            // A null result from the formatter becomes "", which later hides the time and can hide
            // the whole tag area.
            val formatTimeStr = TimeFormatter.formatDate(mNewsItem.date, context, TimeFormatter.TimeFormatStyle.CARD) ?: ""
            // The same text choice as txtSource decides whether the bullet is added. For example,
            // a followed creator with "3h" gives "  •  3h".
            tvTime?.text = makeSourceStr(if (isShowFollowedCreatorLabel) context.getString(R.string.followed_media_label_text) else mNewsItem?.label, formatTimeStr)

            // The row stays visible when any one of time, label or followed status is present, and
            // is hidden only when all three are absent.
            val tagAreaVisible = formatTimeStr.isNotEmpty() || !mNewsItem?.label.isNullOrEmpty() || isShowFollowedCreatorLabel
            tagArea?.visibility = if (tagAreaVisible) View.VISIBLE else View.GONE

            // A duration of 0 or less hides the duration badge instead of showing a zero length.
            if (card.duration > 0) {
                tvVideoDuration?.text = TextFormatUtils.formatDuration(card.duration)
                tvVideoDuration?.visibility = View.VISIBLE
            } else {
                tvVideoDuration?.visibility = View.GONE
            }

            // Built only when the global feed-tag flag is on. String.format writes a null argument
            // as "null", so the text is non-empty whenever the flag is set.
            val str = if (GlobalDataCache.getInstance().mIsShowFeedTag) {
                String.format("tag:%s key:%s docid:%s", mNewsItem?.let { it.internalTag }, mNewsItem?.let{it.ctxKey}, mNewsItem?.docId)
            } else {
                null
            }
            if (str.isNullOrEmpty()) {
                txTag?.visibility = View.GONE
            } else {
                txTag?.visibility = View.VISIBLE
                txTag?.text = str
            }

            // A positive count is shown in formatted form; zero or less shows the "like" string.
            // showThumb applies the same rule on later updates.
            tvThumbUpCount?.text = if ((mNewsItem.up >0)) {

                TextFormatUtils.formatLongCount(mNewsItem.up.toLong())
            } else {
                context.getString(R.string.like)
            }

            // Items already marked as read in the global cache get the dimmed title colour.
            if (GlobalDataCache.getInstance().isDocAlreadyRead(mNewsItem?.docid)) {
                tvTitle?.setTextColor(resources.getColor(R.color.f_026))
            } else {
                tvTitle?.setTextColor(resources.getColor(R.color.f_text_primary))
            }
            vgBottomEmojiBar?.run {
                visibility = View.VISIBLE
                // Marks reactions from this card with the stream source page and the "feed" like
                // source, together with the current channel.
                val nbExtras = NBExtras().setChannelId(mChannelId).setChannelName(mChannelName)
                    .setSourcePage(SourcePage.STREAM.sourceValue).setLikeSource("feed")
                    .setActionSrc(SourcePage.STREAM)
                bind(mNewsItem, mPosition, SourcePage.STREAM, mListener, nbExtras)
            }

            // Runs after the emoji bar is bound, and hides both action bars before possibly
            // showing one.
            showInfeedCommentArea()

            userPreferenceLayout?.setData(mNewsItem?.preferenceCard, mNewsItem)
            // The second argument is the inverse of showFollowingStatus. A header tap opens the
            // media channel only when showFollowingStatus is true, while feedback always calls
            // onClickDislike.
            headerView?.setHeaderData(mNewsItem,
                !showFollowingStatus,
                SourcePage.VIDEO_CARD_MEDIA_NEWS,
                mPageName,
                object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                    override fun onClickHeader() {
                        if (showFollowingStatus)
                            onClickMediaChannel()
                    }

                    override fun onClickFeedback() {
                        onClickDislike()
                    }

                }
            )
        }
    }

    /**
     * Lets the superclass handle the counts and docId first, then rewrites the like text with the
     * same rule as showItemData; downCount is used only by the superclass.
     */
    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
        tvThumbUpCount?.text = if ((upCount > 0)) {
            TextFormatUtils.formatLongCount(upCount.toLong())
        } else {
            context.getString(R.string.like)
        }
    }
}
