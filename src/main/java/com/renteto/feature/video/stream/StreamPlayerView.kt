/*
 * Binds one News item to a full-screen stream video player and its overlay: the author row, the
 * follow button, the bottom and comment bars, details, location, disclaimer, rejection and
 * redirect footers, the campaign entrance, and the drama episode and ad controls. setUpWithNews is
 * the entry point. It either switches to a reduced bloom-card layout, or it resolves mNewsItem
 * from GlobalDataCache, wires the views through setUpNewsOptionInFullScreen, sets the poster and
 * calls setUp on the video file. After that, base-player callbacks (progress, seek tracking, play
 * state, video size) drive the scrub time hint, the clean-screen hide and restore, the drama CTA
 * and the immersive-mode hiding, all posted on one main-looper handler. A follow popup is limited
 * through PreferenceStore to three shows per calendar day and one per binding. Events for the host
 * go through onFeedbackListener.
 */
package com.renteto.feature.video.stream

import app.work3.DisplayUtils
import app.focus.AssetReader
import app.work2.BaseParser
import app.source.SourcePage
import events.EventLogger
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.PreferenceStore
import app.util.TimeFormatter

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontButton
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.common.web.NBWebActivity
import com.renteto.common.web.WebBottomSheetFragment
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.video.PickedLocation
import com.renteto.data.video.UgcRedirectInfo
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBinder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.feature.content.social.trackevent.SocialCardTracker
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.minidrama.util.DramaDismissManager
import com.renteto.feature.profile.v1.CertificationBottomFragment
import com.renteto.feature.video.AbsPlayerView
import com.renteto.feature.video.BloomCardManager
import com.renteto.feature.video.NBPlayerView
import com.renteto.feature.video.VideoTextureView
import com.renteto.feature.video.location.VideoLocationLandingActivity
import com.renteto.feature.video.trackevent.ReportUtils
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.VideoStatus
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.feature.widgets.card.CardBottomBar
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.ThemeManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Also receives self-clicks from VideoStreamBottomBar and dismiss events from DramaDismissManager;
 * registration with the manager follows attach and detach.
 */
open class StreamPlayerView : NBPlayerView, View.OnClickListener,
    VideoStreamBottomBar.OnSelfClickListener, DramaDismissManager.Listener {
    /**
     * Set to true only by displaySelfUgcVideo; onDoubleTapBackground then ignores double taps on
     * videos whose audit status is unviewed or rejected.
     */
    private var mIsSelfVideo = false
    /**
     * null until follow state arrives from setHasRecentlyFollowed or a follow callback; while
     * null, maybeShowFollowPopUp falls back to mediaInfo.isFollowed.
     */
    private var isFollowed: Boolean? = null
    /**
     * Read by the follow callbacks when they decide whether tvFollowPopup is shown; set to false
     * when a popup's timed dismissal runs.
     */
    private var shouldShowFollowPopup = false
    /**
     * Comment bar whose visibility and container height setBottomCommentBarVisibility switches;
     * found in setUpWithNews.
     */
    private var mAddCommentLayout: CardBottomBar? = null
    private var mCommentBottomBarLayout: ViewGroup? = null
    private var mBottomShadow: View? = null

    /**
     * Assigned in setUpWithNews and setUpWithNewsForBloomCard before setPosterImage reads it;
     * reading it before either call throws UninitializedPropertyAccessException.
     */
    lateinit var mPosterImageView: NBImageView
    private var mAvatarImageView: NBImageView? = null
    private var mTxtAuthorName: TextView? = null
    var mBtnFollowVH: SocialFollowBtnVH? = null
    private var mBottomBarLayout: VideoStreamBottomBar? = null
    /**
     * Can be the cached entry from GlobalDataCache.sJumpNewsMap rather than the News passed to
     * setUpWithNews, so code reading it may see a different instance than code reading the
     * parameter.
     */
    private var mNewsItem: News? = null
    /**
     * This and the other lateinit views below are assigned in setUpNewsOptionInFullScreen. The
     * bloom path assigns only videoLikeAnim and btFollow, so icFollowPlus and the popup views stay
     * unset there.
     */
    private lateinit var videoLikeAnim: LottieAnimationView
    private lateinit var tvFollowPopup: TextView
    private lateinit var icFollowPlus: View
    private lateinit var icFollowComplete: View
    private lateinit var btFollow: View
    private lateinit var campaignEntranceLayout: ViewGroup
    private var detailsView: StreamPlayerVideoDetailsView? = null
    private var detailsMask: View? = null
    /**
     * Main-looper handler that holds restoreUiRunnable, followPopupTask and
     * hideUIInDramaImmersiveModeTask, so each can be cancelled with removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var playletAdButton: View
    private lateinit var layoutPlayletAd: View
    /**
     * Adapter position of the bound item; -1 until setUpWithNews stores it.
     */
    var position: Int = -1
    private var onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener? = null
    /**
     * Hides the poster only when AssetReader.isFeedFirstFrameEnabled(); otherwise the base
     * visibility handling is left alone. INVISIBLE keeps the poster's layout space.
     */
    override fun hidePoster() {
        if (AssetReader.isFeedFirstFrameEnabled()) {
            posterImageView!!.visibility = INVISIBLE
        }
    }

    /**
     * getGlobalVisibleRect returns false when the view is fully clipped; the size check also
     * rejects a zero-area visible rect.
     */
    fun isVideoPlayerVisible(): Boolean {
        val rect = Rect()
        val getGlobal = getGlobalVisibleRect(rect)
        return getGlobal && rect.height() > 0 && rect.width() > 0
    }

    /**
     * A null argument means that field is unchanged. A new title re-renders the details view. A
     * new location re-runs initPickedLocationView with a null date, so the date text already shown
     * is kept.
     */
    fun updateVideoTitleOrLocation(updateTitle: String?, updateLocation: PickedLocation?) {
        if (updateTitle != null)  {
            mNewsItem?.title = updateTitle
            resetDetailsView()
        }

        if(updateLocation != null) {
            mNewsItem?.pickedLocation = updateLocation
            initPickedLocationView(updateLocation, null)
        }
    }

    /**
     * Replaces mNewsItem but refreshes only the comment bar; the author row, details and bottom
     * bar keep the data from the last binding until setUpWithNews runs again.
     */
    fun refreshCardBottomView(news: News) {
        mNewsItem = news
        mAddCommentLayout?.setData(
            mNewsItem,
            SourcePage.NATIVE_VIDEO,
            null as String?,
            null as String?
        )
    }


    /**
     * Requires setUpNewsOptionInFullScreen to have run, because icFollowPlus is lateinit. Hides
     * the plus icon with GONE, while the follow callbacks use INVISIBLE.
     */
    fun setHasRecentlyFollowed(hasRecentlyFollowed: Boolean) {
        isFollowed = hasRecentlyFollowed
        icFollowPlus.visibility = if (hasRecentlyFollowed) {
            GONE
        } else {
            VISIBLE
        }
    }


    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; restoreUiRunnable checks it so
     * the overlay is not restored while a new drag is under way.
     */
    private var isScrubbing: Boolean = false
    private var isInMiniDramaStreamMode: Boolean = false
    private var dramaPlayCta: NBUIFontButton? = null
    /**
     * Latches to true once the CTA switches to the "next" label; nothing in this class sets it
     * back, so later progress ticks keep that label.
     */
    private var dramaPlayNext: Boolean = false
    /**
     * Snapshot of the CTA visibility taken when scrubbing starts, so restoreUiRunnable puts back
     * the state before the drag instead of forcing it visible.
     */
    private var dramaPlayCtaVisibility : Int = View.GONE
    private lateinit var scrubTimeHint: TextView
    /**
     * Pause after the 150 ms hint fade before the overlay returns, so the restore starts about 250
     * ms after the finger lifts.
     */
    private val uiRestoreDelayMs = 100L

    /**
     * Undoes enterScrubCleanScreen. The episode link is shown only for drama items, and the user
     * name and story description only for non-drama items. showLayoutById acts only on GONE views,
     * so anything INVISIBLE stays as it is.
     */
    private val restoreUiRunnable = Runnable {
        if (!isScrubbing) {
            if (mNewsItem?.dramaMetadata != null) {
                showLayoutById(R.id.tv_see_details_in_minidrama)
            }
            showLayoutById(R.id.llVideoBottomBar)
            showLayoutById(R.id.detail_view)
            if (mNewsItem?.dramaMetadata == null) {
                showLayoutById(R.id.tv_user_name_under_volume_icon)
                showLayoutById(R.id.tv_story_desc)
            }
            dramaPlayCta?.visibility = dramaPlayCtaVisibility
            progressBar?.visibility = VISIBLE
        }
    }

    /**
     * Opens the comment page through the comment bar; clickComment does it through the bottom
     * action bar and can target a comment id.
     */
    fun openComment() {
        mAddCommentLayout?.openVideoPopCommentPage(false)
    }

    fun clickComment(commentId: String? = null) {
        mBottomBarLayout?.openVideoPopCommentPage(false, commentId)
    }

    /**
     * After super.init, takes over the center play button's clicks and builds the scrub time hint
     * in code. The hint is white 14sp text on a rounded black pill at alpha 80 of 255, centered 60
     * dp above the bottom edge, and starts GONE.
     */
    override fun init(context: Context?) {
        super.init(context)
        startButton = findViewById(R.id.center_play_button)
        startButton?.setOnClickListener(this)
        scrubTimeHint = TextView(context).apply {
            textSize = 14f
            setTextColor(Color.WHITE)
            setPadding(
                DisplayUtils.dpToPx(10),
                DisplayUtils.dpToPx(6),
                DisplayUtils.dpToPx(10),
                DisplayUtils.dpToPx(6)
            )

            background = GradientDrawable().apply {
                cornerRadius = DisplayUtils.dpToPx(16).toFloat()
                setColor(ColorUtils.setAlphaComponent(Color.BLACK, 80))
            }

            visibility = GONE
        }

        addView(
            scrubTimeHint,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = DisplayUtils.dpToPx(60)
            }
        )
    }

    /**
     * Open hook that onVideoSizeChanged uses to pick the tablet sizing path; here it is true only
     * when DisplayUtils.isPad().
     */
    open fun isDeviceNotVertical(): Boolean {
        return DisplayUtils.isPad()
    }

    /**
     * When visible, the bar container gets the fixed bottom-bar height, the progress bar 4 dp
     * padding above and below, and the shadow its margin. When hidden, these fall back to
     * WRAP_CONTENT, 0 and 0. The layout params are reassigned so the changes trigger a relayout.
     */
    fun setBottomCommentBarVisibility(visible: Boolean) {
        mAddCommentLayout?.isVisible = visible
        val commentLayoutParams = mCommentBottomBarLayout?.layoutParams
        commentLayoutParams?.height =
            if (visible) context.resources.getDimensionPixelSize(R.dimen.nb_video_bottom_bar_height) else ViewGroup.LayoutParams.WRAP_CONTENT
        mCommentBottomBarLayout?.layoutParams = commentLayoutParams
        val padding = DisplayUtils.dpToPx(if (visible) 4 else 0)
        progressBar?.setPadding(0, padding, 0, padding)
        val shadowParams = mBottomShadow?.layoutParams as? ViewGroup.MarginLayoutParams
        shadowParams?.bottomMargin = if (visible) context.resources.getDimensionPixelSize(
            R.dimen.nb_video_shadow_margin
        ) else 0
        mBottomShadow?.layoutParams = shadowParams
    }

    override fun getLayoutId(): Int {
        return R.layout.full_stream_video_player
    }

    /**
     * super.onClick runs first for base controls. Either name view or the avatar opens the
     * profile, and the center button starts or toggles playback through clickStart.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_user_name_under_volume_icon, R.id.iv_avatar_icon, R.id.tv_user_name -> {
                jumpToProfilePage(v)
            }
            R.id.center_play_button -> clickStart()
        }
    }

    /**
     * Passed to detailsView as its expand callback; the mask is shown while the description is
     * expanded.
     */
    open fun onClickDescExpanded(toggle: Boolean) {
        detailsMask?.isVisible = toggle
    }

    fun onClickExitFullScreen(position: Int) {
        onFeedbackListener?.onClickExitFullScreen(position)
    }

    /**
     * Waits 300 ms and rechecks visibility, so no popup appears if the comment page has covered
     * the player or the user has scrolled away.
     */
    override fun onClickComment() {
        if (shouldShowFollowPopupForTheDay()) {
            avatarImageView?.postDelayed({
                if (isVideoViewVisible()) {
                    maybeShowFollowPopUp()
                }
            }, 300)
        }
    }

    /**
     * Shows the popup without a delay; maybeShowFollowPopUp applies its own daily and per-binding
     * limits.
     */
    override fun onClickThumbUp() {
        maybeShowFollowPopUp()
    }

    override fun onDramaDismissed(id: String) {
    }

    /**
     * Uses the same 300 ms delayed recheck as onClickComment.
     */
    override fun onClickShare() {
        if (shouldShowFollowPopupForTheDay()) {
            avatarImageView?.postDelayed({
                if (isVideoViewVisible()) {
                    maybeShowFollowPopUp()
                }
            }, 300)
        }
    }

    fun onClickViewInFullScreen(position: Int) {
        onFeedbackListener?.onClickViewInFullScreen(position)
    }

    /**
     * Pairs with the register call in onAttachedToWindow, so a recycled or removed view stops
     * getting dismiss events.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DramaDismissManager.unregister(this)
    }

    /**
     * For the user's own video, a null, unviewed or rejected audit status ends the method before
     * anything happens. Otherwise the like animation plays; its listener hides it again on end or
     * cancel. A thumb-up is sent only when the doc is not already marked liked, so a double tap
     * never removes a like.
     */
    override fun onDoubleTapBackground() {
        if (mIsSelfVideo) {
            when (mNewsItem?.auditStatus ?: return) {
                VideoStatus.STATUS_UNVIEWED.ordinal, VideoStatus.STATUS_REJECTED.ordinal -> {
                    return
                }
            }
        }
        videoLikeAnim.isVisible = true
        videoLikeAnim.playAnimation()
        if (!GlobalDataCache.getInstance().isDocUped(mNewsItem?.docid)) {
            mBottomBarLayout?.onThumbUpClick()
        }
    }

    /**
     * super runs first so the seek bar state is updated before the CTA and hint logic.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)

        val news = mNewsItem
        // The CTA shows only for progress updates that do not come from the user, with drama
        // metadata, while BaseParser.isEnabled(), and outside immersive mode. A drag therefore
        // hides it, and enterScrubCleanScreen keeps a copy of its earlier visibility.
        if (!fromUser && BaseParser.isEnabled() && news?.dramaMetadata != null && !isInMiniDramaStreamMode) {
            dramaPlayCta?.apply {
                val label : String
                visibility = VISIBLE
                // Previews always show the full-video label. Otherwise the label is "watch more"
                // up to progress 95; at 96, or once dramaPlayNext is latched, it becomes "next".
                // For example, after reaching 97 and then seeking back to 40, the label stays
                // "next".
                label = if(mNewsItem?.dramaMetadata?.isPreview() == true) {
                    setText(R.string.watch_full_video_on_shorts)
                    resources.getString(R.string.watch_full_video_on_shorts)
                } else if (!dramaPlayNext && progress <= 95) {
                    setText(R.string.watch_more_on_shorts)
                    resources.getString(R.string.watch_more_on_shorts)
                } else {
                    setText(R.string.Detail_riverview_next)
                    dramaPlayNext = true
                    resources.getString(R.string.Detail_riverview_next)
                }
                // The listener is replaced on every tick, so it logs the label and the
                // dramaPlayNext value current when it was last set.
                setOnClickListener {
                    val module = if(mNewsItem?.dramaMetadata?.isPreview() == true) "shorts" else "drama"
                    ReportUtils.logClickNextDramaEpisode(module
                        ,mNewsItem?.dramaMetadata?.dramaId
                        ,mNewsItem?.docid
                        ,label
                    )
                    onFeedbackListener?.onPlayNextDramaInStream(dramaPlayNext)
                }
            }
        } else {
            dramaPlayCta?.visibility = GONE
        }

        // Treats progress as a percentage of duration. For example, progress 50 with duration
        // 125000 ms gives 62500 ms, shown as "1:02 / 2:05". An unknown or non-positive duration
        // hides the hint instead.
        if(fromUser) {
            val duration = this.duration.coerceAtLeast(0L)
            if (duration <= 0L) {
                scrubTimeHint.visibility = GONE
            } else {
                val positionMs = ((progress / 100f) * duration).toLong()
                val safeMs = positionMs.coerceIn(0L, duration)

                scrubTimeHint.text = "${formatTime(safeMs)} / ${formatTime(duration)}"

                if (scrubTimeHint.visibility != VISIBLE) {
                    scrubTimeHint.alpha = 1f
                    scrubTimeHint.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Goes through the start button so a tap on the background behaves exactly like pressing the
     * play button.
     */
    override fun onSingleTapBackground() {
        startButton?.performClick()
    }

    fun onSkipToNextVideo() {
        onFeedbackListener?.onSkipToNextVideo()
    }

    fun onSkipToPreVideo() {
        onFeedbackListener?.onSkipToPreVideo()
    }

    /**
     * Switches to the clean screen so only the progress bar and time hint stay visible while
     * dragging.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        isScrubbing = true
        enterScrubCleanScreen()
    }

    /**
     * In immersive drama mode, records that a full play completed. It then presses the start
     * button and asks the current activity, if it is a VideoStreamActivity or HomeActivity, to
     * show its swipe hint animation.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        if(BaseParser.isEnabled() && isInMiniDramaStreamMode) {
            PreferenceStore.putBoolean("drama_immersive_one_play_complete", true)
        }
        startButton?.performClick()
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        (activity as? VideoStreamActivity)?.showVideoSwipeAnim()
        (activity as? HomeActivity)?.showVideoSwipeAnim()
    }

    /**
     * Fades the hint out and schedules the overlay restore; isScrubbing is cleared first so the
     * runnable is not blocked.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
        isScrubbing = false
        exitScrubCleanScreen()
    }

    /**
     * Registers for drama dismiss events and refreshes once on every attach; onDetachedFromWindow
     * undoes the registration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DramaDismissManager.register(this)
        refreshDismissal()
    }

    /**
     * Truncates to whole seconds and adds an hours field only from one hour up. For example,
     * 3723000 ms gives "1:02:03" and 65000 ms gives "1:05". Locale.US keeps the digits Latin on
     * every device.
     */
    private fun formatTime(ms: Long): String {
        val totalSec = (ms / 1000).toInt()
        val h = totalSec / 3600
        val m = (totalSec % 3600) / 60
        val s = totalSec % 60
        return if (h > 0) "%d:%02d:%02d".format(Locale.US, h, m, s)
        else "%d:%02d".format(Locale.US, m, s)
    }

    /**
     * Cancels a pending restore first, so a quick second drag is not interrupted by the restore
     * from the first. The CTA visibility is saved before the CTA is hidden.
     */
    private fun enterScrubCleanScreen() {
        handler.removeCallbacks(restoreUiRunnable)
        dramaPlayCtaVisibility = dramaPlayCta?.visibility ?: View.GONE
        dramaPlayCta?.visibility = GONE
        hideLayoutById(R.id.tv_see_details_in_minidrama)
        hideLayoutById(R.id.llVideoBottomBar)
        hideLayoutById(R.id.detail_view)
        hideLayoutById(R.id.tv_user_name_under_volume_icon)
        hideLayoutById(R.id.tv_story_desc)
        progressBar?.visibility = VISIBLE
        scrubTimeHint.alpha = 1f
        scrubTimeHint.visibility = VISIBLE
    }

    /**
     * Fades the hint over 150 ms, then sets it GONE and posts the overlay restore; a new drag in
     * the meantime cancels that restore.
     */
    private fun exitScrubCleanScreen() {
        scrubTimeHint.animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction {
                scrubTimeHint.visibility = GONE
                handler.postDelayed(restoreUiRunnable, uiRestoreDelayMs)
            }
            .start()
    }

    /**
     * A missing id does nothing; isVisible = false sets the view to GONE, which showLayoutById can
     * later reverse.
     */
    private fun hideLayoutById(id: Int) {
        val view = findViewById<View?>(id) ?: return
        if (view.isVisible) view.isVisible = false
    }

    /**
     * Only GONE views are shown, so a view that other code left INVISIBLE is not brought back.
     */
    private fun showLayoutById(id: Int) {
        val view = findViewById<View?>(id) ?: return
        if (view.isGone) view.isVisible = true
    }

    // Restores views that an earlier bloom card setup may have hidden
    private fun showIfHideByBloomCardBefore() {
        // Covers every view that setUpWithNewsForBloomCard hides, so a recycled player that last
        // showed a bloom card gets them back. The init calls that follow in setUpWithNews hide
        // again any that the new item does not need.
        showLayoutById(R.id.rejected_footer_layout)
        showLayoutById(R.id.sticker_entrance_layout)
        showLayoutById(R.id.videoBottomBarLayout)
        showLayoutById(R.id.tv_user_name_under_volume_icon)
        showLayoutById(R.id.tv_story_desc)
        showLayoutById(R.id.detail_view)
        showLayoutById(R.id.llVideoPlayerReport)
        showLayoutById(R.id.videoStatus)
        showLayoutById(R.id.completeTopic)
        showLayoutById(R.id.llVideoPlayerTopic)
        showLayoutById(R.id.iv_avatar_icon)
        showLayoutById(R.id.bt_follow)
    }


    /**
     * The entrance shows only for "native_video" items whose card is a VideoNativeCard with
     * promptInfo. A missing prompt id opens the detail page with "". The drama check at the end
     * overrides everything above it and hides the entrance.
     */
    private fun initCampaignEntranceLayoutView(news: News) {
        campaignEntranceLayout = findViewById(R.id.sticker_entrance_layout)
        val stickerTitleView = findViewById<TextView>(R.id.sticker_entrance_title_tv)
        val stickerImageView = findViewById<NBImageView>(R.id.sticker_entrance_thumbnail_iv)
        val card = news.card
        if (news.cType == "native_video" && card is VideoNativeCard) {
            if (card.promptInfo != null) {
                campaignEntranceLayout.visibility = VISIBLE
                stickerTitleView?.text = card.promptInfo!!.title
                val imageUrl = card.promptInfo!!.coverImageUrl
                if (!TextUtils.isEmpty(imageUrl)) {
                    stickerImageView?.loadImage(4, imageUrl)
                    stickerImageView?.visibility = VISIBLE
                } else {
                    stickerImageView?.visibility = GONE
                }
                campaignEntranceLayout.setOnClickListener {
                    val promptId: String? = card.promptInfo!!.promptId
                    // Casting context to FragmentActivity throws ClassCastException if the view is
                    // hosted in any other context.
                    VideoPromptDetailActivity.start(
                        context as FragmentActivity,
                        promptId ?: "",
                        "video_chaining"
                    )
                }
            } else {
                campaignEntranceLayout.visibility = GONE
            }
        } else {
            campaignEntranceLayout.visibility = GONE
        }
        if (BaseParser.isEnabled() && news.dramaMetadata != null) {
            campaignEntranceLayout.visibility = GONE
        }
    }

    /**
     * Returns early when the layout has no disclaimer view. When BaseParser.isEnabled(), both
     * branches hide the disclaimer whether or not mediaInfo is present, so it appears only when
     * that flag is off and the media type reports isUser.
     */
    @SuppressLint("RestrictedApi")
    private fun initDisclaimerLayoutView() {
        val disclaimerView = findViewById<NBUIFontTextView?>(R.id.stream_disclaimer) ?: return
        if (BaseParser.isEnabled()) {
            if (mNewsItem != null && mNewsItem!!.mediaInfo != null) {
                disclaimerView.visibility = GONE
                return
            }
        }
        val newsItem = mNewsItem
        val mediaInfo = newsItem?.mediaInfo
        val mediaType = mediaInfo?.mediaType
        if (newsItem == null || mediaInfo == null || mediaType == null || !mediaType.isUser) {
            disclaimerView.visibility = GONE
        } else {
            //view visible
            disclaimerView.visibility = VISIBLE
            disclaimerView.setTextColor(resources.getColor(R.color.translucent_fs_text_color))
            disclaimerView.supportCompoundDrawablesTintList =
                ContextCompat.getColorStateList(context, R.color.translucent_fs_text_color)
            disclaimerView.backgroundTintList =
                ColorStateList.valueOf(ColorUtils.setAlphaComponent(Color.GRAY, 77))

            // icon
            val iconDrawable: Drawable? = resources.getDrawable(R.drawable.ic_info_icon)
            // The icon is drawn into a 16 dp square bitmap, so the compound drawable has that
            // fixed size whatever the drawable's intrinsic size is.
            val iconSize = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    resources.displayMetrics
                ).toInt()
            val iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(iconBitmap)
            iconDrawable?.setBounds(0, 0, canvas.width, canvas.height)
            iconDrawable?.draw(canvas)
            disclaimerView.setCompoundDrawablesWithIntrinsicBounds(
                BitmapDrawable(resources, iconBitmap),
                null,
                null,
                null
            )

            // text
            val disclaimerText =
                resources.getString(R.string.disclaimer_other_content)
            disclaimerView.text = disclaimerText
        }
    }

    /**
     * A null location or an empty displayName hides the location chip and its separator dot. A
     * click opens the landing page only when the location id is present and not blank. A null date
     * leaves the existing date text unchanged.
     */
    private fun initPickedLocationView(pickedLocation: PickedLocation?, date: String?) {
        val locationLayout = findViewById<View?>(R.id.fl_location_for_stream_video)
        val locationNameView = findViewById<TextView?>(R.id.tv_stream_video_location)
        val dotSeparatorView = findViewById<View?>(R.id.separator_dot)
        val dateView = findViewById<TextView?>(R.id.tv_story_time)
        if (pickedLocation == null || TextUtils.isEmpty(pickedLocation.displayName)) {
            locationLayout?.visibility = GONE
            dotSeparatorView?.visibility = GONE
        } else {
            locationLayout?.visibility = VISIBLE
            dotSeparatorView?.visibility = VISIBLE
            locationNameView?.text = pickedLocation.displayName
            locationLayout?.setOnClickListener {
                pickedLocation.id?.let {
                    if (it.isBlank()) {
                        return@setOnClickListener
                    }
                    VideoLocationLandingActivity.startActivity(
                        context,
                        pickedLocation
                    )
                }
            }
        }

        if (date != null) {
            dateView?.text = TimeFormatter.format(
                date,
                context,
                TimeFormatter.TimeFormatStyle.SHORT,
                31536000000L // 365 days
            )
        }
    }

    /**
     * The footer appears only for rejected UGC content with non-empty details. The link sentence
     * is appended only when both link and linkName are present. LinkMovementMethod is needed for
     * the ClickableSpan to receive taps.
     */
    private fun initRejectedLayoutView(news: News) {
        val rejectedContainer = findViewById<ViewGroup?>(R.id.rejected_footer_layout)
        val rejectedFooterTextView = findViewById<TextView?>(R.id.rejected_footer_text_view)
        val rejectDetails = news.videoRejectDetails
        if (!news.isRejectedUgcContent || TextUtils.isEmpty(rejectDetails?.details)) {
            rejectedContainer?.visibility = GONE
        } else {
            rejectedContainer?.visibility = VISIBLE
            val ssb = SpannableStringBuilder(rejectDetails.details)
            if (!TextUtils.isEmpty(rejectDetails.link) && !TextUtils.isEmpty(rejectDetails.linkName)) {
                ssb.append(" ")
                    .append(context.getString(R.string.social_topic_user_violation_link_part1))
                    .append(" ")
                ssb.append(rejectDetails.linkName, object : ClickableSpan() {
                    // The web sheet opens only when the current activity is an AppOpenAdActivity,
                    // because it needs that activity's fragment manager; in any other activity the
                    // tap does nothing.
                    override fun onClick(widget: View) {
                        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
                        if (activity is AppOpenAdActivity) {
                            val webParams = NBWebActivity.WebParams.create(rejectDetails.link)
                            val args = Bundle().apply { putSerializable("param", webParams) }
                            val fragment = WebBottomSheetFragment()
                            fragment.arguments = args
                            fragment.show(activity.supportFragmentManager, "NB_WEB_BOTTOM_DIALOG")
                        }
                    }
                }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(context.getString(R.string.social_topic_user_violation_link_part2))
            }
            rejectedFooterTextView?.text = ssb
            rejectedFooterTextView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * A null redirect info hides the footer. Otherwise a tap opens the redirect url in a web
     * bottom sheet, under the same AppOpenAdActivity condition as the rejection link.
     */
    private fun initUgcRedirectLayoutView(ugcRedirectInfo: UgcRedirectInfo?) {
        val redirectContainer = findViewById<ViewGroup?>(R.id.redirect_footer_layout)
        if (ugcRedirectInfo != null) {
            redirectContainer?.visibility = VISIBLE
            redirectContainer?.setOnClickListener {
                val webParams = NBWebActivity.WebParams.create(ugcRedirectInfo.url)
                val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
                if (activity is AppOpenAdActivity) {
                    val args = Bundle().apply { putSerializable("param", webParams) }
                    val fragment = WebBottomSheetFragment()
                    fragment.arguments = args
                    fragment.show(activity.supportFragmentManager, "NB_WEB_BOTTOM_DIALOG")
                }
            }
            val redirectContent = findViewById<TextView?>(R.id.tv_redirect_content)
            redirectContent?.text = ugcRedirectInfo.text
        } else {
            redirectContainer?.visibility = GONE
        }
    }

    /**
     * darkIcon holds the dark icon in night mode and the light icon otherwise. The "certification"
     * and "badge" types both show the badge and narrow the author name to the screen width minus
     * 52 dp, but only "certification" gets a tap handler. Any other type hides the badge.
     */
    private fun addBadgeNew(badge: CertificatedBadge) {
        val darkIcon =
            if (ThemeManager.isNightMode(ParticleApplication.instance)) badge.darkIcon else badge.lightIcon
        val badgeView = findViewById<NBImageView?>(R.id.badgeIV)
        if (badge.type == "certification") {
            badgeView?.setOnClickListener {
                val fm = (context as FragmentActivity).supportFragmentManager
                CertificationBottomFragment.show(badge, fm)
            }
            badgeView?.visibility = VISIBLE
            mTxtAuthorName?.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(52))
            badgeView?.loadImage(20, darkIcon)
        } else if (badge.type == "badge") {
            badgeView?.visibility = VISIBLE
            mTxtAuthorName?.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(52))
            badgeView?.loadImage(20, darkIcon)
        } else {
            badgeView?.visibility = GONE
        }
    }

    /**
     * Does nothing when there is no bound item or it has no mediaInfo. Otherwise it logs the
     * avatar click and the profile check, then starts the profile with the context of the tapped
     * view.
     */
    open fun jumpToProfilePage(v: View) {
        mNewsItem?.let { news ->
            news.mediaInfo?.let { mediaInfo ->
                EventLogger.logClickAvatar("Native Video", mediaInfo.name, news.docid)
                SocialCardTracker.reportCheckUserProfile(news,
                    news.mediaInfo, SourcePage.NATIVE_VIDEO, "", "")
                val intent = IntentBuilder.buildUnifiedMediaProfile(
                    news.mediaInfo,
                    AppTrackProperty.FromSourcePage.IMMERSIVE_VIDEO.toString(),
                )
                v.context.startActivity(intent)
            }
        }
    }

    /**
     * Re-renders details from mNewsItem; a bloom-card item leaves them untouched because
     * setupDetailsView returns early.
     */
    fun resetDetailsView() {
        mNewsItem?.let { setupDetailsView(it) }
    }

    /**
     * Assigns every lateinit view, so it must run before setupDramaDetails, the follow popup
     * methods or setHasRecentlyFollowed. Animator listeners are cleared first so a reused view
     * does not stack hide handlers.
     */
    open fun setUpNewsOptionInFullScreen(news: News, isFullScreen: Boolean) {
        videoLikeAnim = findViewById(R.id.video_like_anim)
        videoLikeAnim.removeAllAnimatorListeners()
        videoLikeAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                videoLikeAnim.isVisible = false
            }

            override fun onAnimationEnd(animator: Animator) {
                videoLikeAnim.isVisible = false
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        mAvatarImageView = findViewById(R.id.iv_avatar_icon)
        mTxtAuthorName = findViewById(R.id.tv_user_name)
        if (news.mediaInfo != null) {
            mAvatarImageView!!.loadImage(0, 0, news.mediaInfo.icon)
            mTxtAuthorName!!.text = "@" + news.mediaInfo.name
            mAvatarImageView!!.visibility = VISIBLE
            mTxtAuthorName!!.visibility = VISIBLE
        } else {
            mAvatarImageView!!.visibility = INVISIBLE
            mTxtAuthorName!!.visibility = INVISIBLE
        }
        // Resetting this per binding allows one popup per bound item, on top of the daily limit.
        hasShownFollowPopup = false
        dramaPlayCta = findViewById(R.id.watch_more_cta_in_stream)
        icFollowPlus = findViewById(R.id.icFollowPlus)
        tvFollowPopup = findViewById(R.id.tvFollowPopup)
        icFollowComplete = findViewById(R.id.icFollowComplete)
        playletAdButton = findViewById(R.id.drama_ad_playlet_b)
        btFollow = findViewById(R.id.bt_follow)
        layoutPlayletAd = findViewById(R.id.drama_ad_playlet_layout)
        // The plus icon is INVISIBLE for a followed author and visible otherwise, including when
        // mediaInfo is null.
        val isUserAndFollowed = news.mediaInfo?.isFollowed == true
        icFollowPlus.visibility = if (isUserAndFollowed) INVISIBLE else VISIBLE
        icFollowPlus.setOnClickListener {
            btFollow.performClick()
            showFollowCompleteUI()
        }
        tvFollowPopup.setOnClickListener {
            btFollow.performClick()
            dismissFollowPopupWithAnimation()
            showFollowCompleteUI()
        }
        // The success and failure callbacks apply the same update: both sync the plus icon, the
        // popup and isFollowed to the state the binder reports.
        mBtnFollowVH = SocialFollowBtnVH(btFollow, SocialFollowBtnVH.Style.STREAM_VIDEO).apply {
            setReport(SocialReport.Follow.fromNews(news, SourcePage.NATIVE_VIDEO))
            setData(news.mediaInfo)
            setCallback(object : SocialFollowBinder.Callback {
                override fun onSwitchFailed(isFollowed: Boolean) {
                    icFollowPlus.visibility = if (isFollowed) INVISIBLE else VISIBLE
                    tvFollowPopup.visibility =
                        if (!isFollowed && shouldShowFollowPopup && !hasShownFollowPopup) {
                            VISIBLE
                        } else {
                            INVISIBLE
                        }
                    this@StreamPlayerView.isFollowed = isFollowed
                }

                override fun onSwitchSuccess(isFollowed: Boolean) {
                    icFollowPlus.visibility = if (isFollowed) INVISIBLE else VISIBLE
                    tvFollowPopup.visibility =
                        if (!isFollowed && shouldShowFollowPopup && !hasShownFollowPopup) {
                            VISIBLE
                        } else {
                            INVISIBLE
                        }
                    this@StreamPlayerView.isFollowed = isFollowed
                }
            })
        }

        // Cancels a task left from the previous binding before a new one may be scheduled 40 s
        // later, and only if the author is not followed and the player is visible now.
        handler.removeCallbacks(followPopupTask)
        if (shouldShowFollowPopupForTheDay()) {
            tvFollowPopup.visibility = INVISIBLE
            if (news.mediaInfo?.isFollowed != true && isVideoViewVisible()) {
                handler.postDelayed(followPopupTask, TIME_BEFORE_SHOW_FOLLOW_POPUP)
            }
        }

        // With the "full_screen_data_tag" preference on, shows the docid and is visible only for
        // items from the horizontal related-video request.
        if (PreferenceStore.getBoolean("full_screen_data_tag", false)) {
            findViewById<TextView>(R.id.tv_request_data).text =
                "From Horizontal Request \n " + news.docid
            findViewById<View>(R.id.tv_request_data).visibility =
                if (news.isFromHorizontalRelatedVideoRequest) VISIBLE else GONE
        }

        // The bottom bar gets mNewsItem, which can be the cached instance, while the author row
        // above uses the news argument.
        mVolumeLayout = findViewById(R.id.volume_icon_bg_view)
        mVolumeLayout?.setOnClickListener(this)
        mBottomBarLayout = findViewById(R.id.llVideoBottomBar)
        mBottomBarLayout?.setData(mNewsItem, SourcePage.NATIVE_VIDEO,
            null as String?,
            null as String?
        )
        mBottomBarLayout?.isFullScreen = isFullScreen
        mBottomBarLayout?.onSelfClickListener = this

        mTxtAuthorName?.setOnClickListener(this)
        mAvatarImageView!!.setOnClickListener(this)
        setupDetailsView(news)
        // The playlet ad row starts visible only in immersive drama mode with
        // BaseParser.isEnabled(); setupDramaDetails hides it again when the ad data is incomplete.
        layoutPlayletAd.isVisible =
            BaseParser.isEnabled() && isInMiniDramaStreamMode
        progressBar?.bringToFront()
    }


    /**
     * Like isVideoPlayerVisible, but also returns false when avatarImageView exists and is not
     * shown, which covers the case where it or any ancestor is not VISIBLE.
     */
    fun isVideoViewVisible(): Boolean {
        val avatarView = avatarImageView
        if (avatarView != null && !avatarView.isShown) {
            return false
        }
        val rect = Rect()
        val getGlobal = getGlobalVisibleRect(rect)
        return getGlobal && rect.height() > 0 && rect.width() > 0
    }

    /**
     * setupDramaDetails, setUpNewsOptionInFullScreen and the progress and play-state callbacks
     * read this flag, so it should be set before setUpWithNews; changing it later does not rerun
     * that setup.
     */
    fun setIsInMiniDramaStreamMode(mode: Boolean) {
        isInMiniDramaStreamMode = mode
        mBottomBarLayout?.setIsInMiniDramaStreamMode(mode)
    }

    open fun setUpWithNews(
        news: News,
        position: Int,
        needViewInFullScreenSource: Boolean
    ) {
        this.position = position
        // Bloom-card items take a separate, reduced setup and skip everything below, including the
        // drama details.
        if (BloomCardManager.shouldShowBloomCard(news, context)) {
            setUpWithNewsForBloomCard(news)
            return
        }
        // Hides the bloom card container and brings back the views a previous bloom binding hid,
        // before the per-item init calls decide their final state.
        hideLayoutById(R.id.stream_custom_card)
        showIfHideByBloomCardBefore()

        // With a docid, the cached entry from sJumpNewsMap is used and the argument is the
        // fallback when nothing is cached. Without a docid, mNewsItem keeps its previous value and
        // the argument is used only if that value is null.
        val id = news.docid
        if (null != id) {
            mNewsItem = GlobalDataCache.sJumpNewsMap.get(id)
        }
        if (null == mNewsItem) {
            mNewsItem = news
        }
        mAddCommentLayout = findViewById(R.id.videoBottomBarLayout)
        mCommentBottomBarLayout = findViewById(R.id.comment_bottom_bar_layout)
        mBottomShadow = findViewById(R.id.iv_stream_video_shadow)

        mPosterImageView = findViewById(R.id.poster_image_view)
        // Must run before setPosterImage and setupDramaDetails because it assigns the lateinit
        // views they read.
        setUpNewsOptionInFullScreen(news, false)
        setPosterImage(news)
        initPickedLocationView(news.pickedLocation, news.date)
        initRejectedLayoutView(news)
        initUgcRedirectLayoutView(news.ugcRedirectInfo)
        initCampaignEntranceLayoutView(news)
        mAddCommentLayout?.setData(
            mNewsItem,
            SourcePage.NATIVE_VIDEO,
            null as String?,
            null as String?
        )

        // The second argument to setUp is passed as an empty string.
        setUp(news.videoFile, "")
        setAutoMute(false)
        initDisclaimerLayoutView()

        // Certified Badge
        if (news.mediaInfo != null && !news.mediaInfo?.certificatedBadges.isNullOrEmpty()) {
            // Only the first certificated badge is shown, even when mediaInfo lists several.
            val badge = news.mediaInfo?.certificatedBadges?.firstOrNull()
            badge?.let { addBadgeNew(it) }
        }
        setupDramaDetails()
    }

    /**
     * Same mNewsItem resolution as setUpWithNews. The author row, details, topics and comment bar
     * are hidden in favour of the custom card, and only the bottom bar, author name, poster and
     * player are set up.
     */
    private fun setUpWithNewsForBloomCard(news: News) {
        val id = news.docid
        if (null != id) {
            mNewsItem = GlobalDataCache.sJumpNewsMap.get(id)
        }
        if (null == mNewsItem) {
            mNewsItem = news
        }

        // hide unnecessary views
        findViewById<View>(R.id.rejected_footer_layout)?.visibility = GONE
        // These GONE states are undone by showIfHideByBloomCardBefore when the view is later bound
        // to a normal item.
        findViewById<View>(R.id.sticker_entrance_layout)?.visibility = GONE
        findViewById<View>(R.id.videoBottomBarLayout)?.visibility = GONE
        findViewById<View>(R.id.tv_user_name_under_volume_icon)?.visibility = GONE
        findViewById<View>(R.id.tv_story_desc)?.visibility = GONE
        findViewById<View>(R.id.detail_view)?.visibility = GONE
        findViewById<View?>(R.id.stream_custom_card)?.visibility = VISIBLE

        // show necessary views
        mBottomBarLayout = findViewById(R.id.llVideoBottomBar)
        // mAddCommentLayout is not reassigned here, so setBottomCommentBarVisibility still uses
        // whatever an earlier binding stored, if any.
        mCommentBottomBarLayout = findViewById(R.id.comment_bottom_bar_layout)
        mBottomShadow = findViewById(R.id.iv_stream_video_shadow)
        mAvatarImageView = findViewById(R.id.iv_avatar_icon)
        mTxtAuthorName = findViewById(R.id.tv_user_name)
        mPosterImageView = findViewById(R.id.poster_image_view)
        btFollow = findViewById(R.id.bt_follow)
        handler.removeCallbacks(followPopupTask)
        videoLikeAnim = findViewById(R.id.video_like_anim)
        videoLikeAnim.removeAllAnimatorListeners()
        videoLikeAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                videoLikeAnim.isVisible = false
            }

            override fun onAnimationEnd(animator: Animator) {
                videoLikeAnim.isVisible = false
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        val llVideoPlayerReport = findViewById<View>(R.id.llVideoPlayerReport)
        val completeTopic = findViewById<View>(R.id.completeTopic)
        val topic = findViewById<View>(R.id.llVideoPlayerTopic)

        llVideoPlayerReport.setVisibility(GONE)
        completeTopic.setVisibility(GONE)
        topic.setVisibility(GONE)

        findViewById<View>(R.id.videoStatus)?.setVisibility(GONE)


        mAvatarImageView?.visibility = View.GONE
        btFollow.visibility = View.GONE

        // set data
        mBottomBarLayout!!.setData(
            mNewsItem,
            SourcePage.NATIVE_VIDEO,
            null as String?,
            null as String?
        )
        mBottomBarLayout!!.onSelfClickListener = this
        if (news.mediaInfo != null) {
            mTxtAuthorName!!.text = "@" + news.mediaInfo.name
            mTxtAuthorName!!.visibility = VISIBLE

        } else {
            mTxtAuthorName!!.visibility = INVISIBLE
        }

        // config videoplayer
        setUp(news.videoFile, "")
        // The follow binder created below has no callback. The popup is never scheduled on this
        // path because followPopupTask is only cancelled here.
        setupBloomView(news)
        setPosterImage(news)
        setAutoMute(false)

        // config mBtnFollow
        mBtnFollowVH = SocialFollowBtnVH(btFollow, SocialFollowBtnVH.Style.STREAM_VIDEO).apply {
            setReport(SocialReport.Follow.fromNews(news, SourcePage.NATIVE_VIDEO))
            setData(news.mediaInfo)
        }
    }

    private fun setupBloomView(news: News) {

        mTxtAuthorName?.setOnClickListener(this)
        mAvatarImageView!!.setOnClickListener(this)

        // click cta Install
        findViewById<View>(R.id.bt_bloom_action)?.setOnClickListener {
            // The install action is delegated to BloomCardManager with the bound news and this
            // view's context.
            BloomCardManager.clickInstallBloom(news, context)
        }
    }

    /**
     * For a bloom-card item this returns without touching the details view, which
     * setUpWithNewsForBloomCard has hidden.
     */
    private fun setupDetailsView(news: News) {
        if(BloomCardManager.shouldShowBloomCard(news, context)){
            return
        }
        detailsView = findViewById(R.id.detail_view)
        detailsMask = findViewById(R.id.detail_mask)
        detailsView?.visibility = VISIBLE
        // The expand toggle is routed to onClickDescExpanded, which subclasses can override; here
        // it shows or hides the mask.
        detailsView?.setupWithNews(news) { toggle -> onClickDescExpanded(toggle) }
        mTxtAuthorName?.setOnClickListener(this)
        mAvatarImageView!!.setOnClickListener(this)
    }

    /**
     * Runs only with BaseParser.isEnabled() and drama metadata; otherwise it just hides the
     * episode link. It needs setUpNewsOptionInFullScreen to have assigned playletAdButton and
     * layoutPlayletAd.
     */
    fun setupDramaDetails() {
        if (BaseParser.isEnabled()) {
            if (mNewsItem != null && mNewsItem?.dramaMetadata != null) {
                findViewById<View?>(R.id.tv_user_name_under_volume_icon)?.visibility = GONE
                findViewById<View?>(R.id.tv_story_desc)?.visibility = GONE

                findViewById<NBUIFontTextView?>(R.id.tv_see_details_in_minidrama)?.let {
                    it.visibility = if (isInMiniDramaStreamMode) GONE else VISIBLE
                    // The position is clamped to at least 1, so a chapter id of 0 is shown as
                    // episode 1. Previews show only the total episode count.
                    val currentPos = maxOf(1, mNewsItem!!.dramaMetadata!!.chaptId)
                    val posAndTotal =
                        if (mNewsItem?.dramaMetadata?.isPreview() == true) {
                            resources.getString(
                                R.string.minidrama_episodes_preview_count,
                                mNewsItem!!.dramaMetadata!!.total_episodes_count
                            )
                        } else {
                            resources.getString(
                                R.string.minidrama_episodes_count,
                                currentPos,
                                mNewsItem!!.dramaMetadata!!.total_episodes_count
                            )
                        }
                    it.text = posAndTotal
                    it.setOnClickListener {
                        ReportUtils.logClickDramaPopup(
                            if(isInMiniDramaStreamMode) "immersive_drama" else  "immersive_video",
                            if(mNewsItem?.dramaMetadata?.isPreview() == true) "drama_shorts" else "drama" ,
                            "button",
                            mNewsItem?.dramaMetadata?.dramaId,
                            mNewsItem?.docid
                        )
                        onFeedbackListener?.onOpenEpisodesBottomSheet()
                    }
                }
                // The ad icon and text are filled in whenever the views exist, even if the row
                // ends up hidden.
                val icon = findViewById<ImageView?>(R.id.ic_ad_playlet)
                if (icon != null) {
                    Glide.with(icon.getContext())
                        .load(mNewsItem!!.dramaMetadata!!.adInfo?.adIcon)
                        .into(icon)
                }
                val adText = findViewById<TextView?>(R.id.drama_ad_playlet_tv1)
                if (adText != null) {
                    adText.text = mNewsItem!!.dramaMetadata!!.adInfo?.adText
                }

                val dramaAdInfo = mNewsItem!!.dramaMetadata!!.adInfo
                // The row is hidden when any of link, icon or text is null or empty. This code
                // never makes it visible; setUpNewsOptionInFullScreen sets that.
                val hasAdData =
                    !dramaAdInfo?.adLink.isNullOrEmpty() && !dramaAdInfo?.adIcon.isNullOrEmpty() && !dramaAdInfo?.adText.isNullOrEmpty()
                if (!hasAdData) {
                    layoutPlayletAd.visibility = GONE
                }
                // A click logs the sponsored click and the app-navigation event with the same
                // parameters, then opens the ad link.
                playletAdButton.setOnClickListener {
                    val params = JsonObject().apply {
                        addProperty("doc_id", mNewsItem!!.docid)
                        addProperty("meta", mNewsItem!!.log_meta)
                        addProperty("drama_name", mNewsItem!!.dramaMetadata?.dramaName)
                        addProperty("drama_id", mNewsItem!!.dramaMetadata?.dramaId)
                        addProperty("source", "bottom button")
                    }

                    EventRouter.logEventWithDefaults(
                        TrackingEvent2.DRAMA_CLICK_SPONSORED,
                        params,
                        4
                    )
                    EventRouter.logEventWithDefaults(
                        TrackingEvent2.CLICK_PAYWALL_NAVIGATE_APP,
                        params,
                        4
                    )

                    // First tries with FLAG_ACTIVITY_NEW_TASK and then retries without it. If no
                    // activity handles the link either time, the exception is only printed.
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            mNewsItem!!.dramaMetadata!!.adInfo?.adLink?.toUri()
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        try {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    mNewsItem!!.dramaMetadata!!.adInfo?.adLink?.toUri()
                                )
                            )
                        } catch (e2: ActivityNotFoundException) {
                            e2.printStackTrace()
                        }
                    }
                }
                // Shows the overlay right away in immersive mode; onStatePlaying hides it again 3
                // s after playback starts.
                if (isInMiniDramaStreamMode) {
                    updateUIForDramaImmersive(true)
                }
                return
            }
        }
        findViewById<NBUIFontTextView?>(R.id.tv_see_details_in_minidrama)?.visibility = GONE
    }

    /**
     * Stores the listener and forwards it to the bottom bar only if that bar is already found, so
     * call this after setUpWithNews for the bar to receive it.
     */
    fun setupListener(listener: VideoStreamBottomBar.OnFeedbackListener) {
        this.onFeedbackListener = listener
        mBottomBarLayout?.onFeedbackListener = listener
    }

    /**
     * Must follow setUpWithNews, because it reads mNewsItem and the lateinit btFollow.
     */
    fun displaySelfUgcVideo() {
        mIsSelfVideo = true
        val llVideoPlayerReport = findViewById<View>(R.id.llVideoPlayerReport)
        val completeTopic = findViewById<View?>(R.id.completeTopic)
        val topic = findViewById<View>(R.id.llVideoPlayerTopic)
        val insightsLayout = findViewById<View?>(R.id.videoInsights)
        val manageVideoBtn = findViewById<TextView?>(R.id.manageMyVideo)

        val videoStatus = mNewsItem?.auditStatus

        // A known status other than unviewed or rejected shows an insights entry and returns,
        // leaving report, topic and follow views as they are. A null, unviewed or rejected status
        // hides them instead and labels the manage button.
        if (videoStatus != null && videoStatus != VideoStatus.STATUS_UNVIEWED.ordinal
            && videoStatus != VideoStatus.STATUS_REJECTED.ordinal
        ) {
            insightsLayout?.visibility = VISIBLE
            // Opens the insights web page in NBWebActivity, passing doc_id and a start and end
            // date from VideoCreatorUtils as query parameters.
            insightsLayout?.setOnClickListener {
                val uri = Uri.parse("https://h5.app.example/ugc/insights").buildUpon()
                    .appendQueryParameter("doc_id", mNewsItem?.docid)
                    .appendQueryParameter("start", VideoCreatorUtils.get28DaysAgoStr())
                    .appendQueryParameter("end", VideoCreatorUtils.getTodayStr())
                    .build()
                val webParams = NBWebActivity.WebParams.create(uri.toString())
                webParams.title = context?.getString(R.string.view_insight)
                context?.startActivity(
                    NBWebActivity.createIntent(webParams)
                )
            }
            return
        }

        llVideoPlayerReport.setVisibility(GONE)
        completeTopic?.setVisibility(GONE)
        topic.setVisibility(GONE)
        findViewById<View?>(R.id.videoStatus)?.setVisibility(GONE)
        mAvatarImageView?.visibility = GONE
        btFollow.visibility = GONE

        // Rejected videos get the rejected label; unviewed or unknown status gets the viewing
        // label. The button is made non-clickable here.
        manageVideoBtn?.text = context.getString(
            if (videoStatus == VideoStatus.STATUS_REJECTED.ordinal)
                R.string.manage_rejected_video else R.string.manage_viewing_video
        )
        manageVideoBtn?.isClickable = false
    }

    /**
     * Calls refreshDismissal each time the view becomes visible, as onAttachedToWindow does on
     * attach.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        if (isVisible) {
            refreshDismissal()
        }
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
    ) {
        // On tablets, a portrait video is scaled to fill the view's height. For example, a 1600 px
        // tall view and a 1080x1920 video give a width of 1600*1080/1920 = 900. Multiplying before
        // dividing avoids losing precision in integer math.
        if (isDeviceNotVertical()) {
            if ( height > width) {
                super.onVideoSizeChanged(this.height * width / height, this.height)
            } else {
                super.onVideoSizeChanged(width, height)
            }
        } else {
            // The static display type is shared by all players on AbsPlayerView, so the last video
            // sized on a phone sets it. It is 2 when height/width is at least 16/9 (for example
            // 1080x2340, about 2.17) and 0 otherwise (for example 1080x1350, 1.25). A zero width
            // gives 0 and avoids division by zero.
            AbsPlayerView.VIDEO_IMAGE_DISPLAY_TYPE =
                if (width > 0 && ((height.toFloat() / width) >= (16f / 9f))) {
                    2
                } else {
                    0
                }
            super.onVideoSizeChanged(width, height)
        }
    }

    /**
     * Starts from FIT_CENTER. When AssetReader.isFeedFirstFrameEnabled() is off, it uses
     * news.image with CENTER_CROP only for positive sizes at 16:9 or taller.
     */
    open fun setPosterImage(news: News) {
        mPosterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        if (!AssetReader.isFeedFirstFrameEnabled()) {
            val imageSize = news.imageSize
            if (imageSize != null) {
                val width = imageSize.width
                val height = imageSize.height
                if (width > 0 && height > 0 && ((height.toFloat() / width) >= (16f / 9f))) {
                    mPosterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
            mPosterImageView.loadImage(0, 0, news.image)
            return
        }

        // Prefers the first-frame CDN url when it is non-empty and falls back to news.image.
        val posterImageUrl =
            if ((news.videoMetadata?.defaultFirstFrameCdnUrl?.length ?: 0) > 0) {
                news.videoMetadata?.defaultFirstFrameCdnUrl
            } else {
                news.image
            }

        // Posted so that it runs after layout. The video size comes from mNewsItem metadata, while
        // the url above comes from the news argument.
        mPosterImageView.post {
            val temp = posterImageUrl

            val deviceWidth = (textureViewContainer as View).width
            val deviceHeight = (textureViewContainer as View).height
            val videoWidth: Int
            val videoHeight: Int
            try {

                // A missing width or height defaults to 1080, which makes a square video and
                // leaves the display type to VideoTextureView. If the conversion throws, the image
                // loads with the FIT_CENTER set above.
                videoWidth = mNewsItem?.videoMetadata?.width?.toInt() ?: 1080
                videoHeight = mNewsItem?.videoMetadata?.height?.toInt() ?: 1080
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                mPosterImageView.loadImage(0, 0, temp)
                return@post
            }

            if (VideoTextureView.getDisplayType(
                    videoWidth.toFloat(),
                    videoHeight.toFloat()
                ) == 2
            ) {
                mPosterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                mPosterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            mPosterImageView.loadImage(0, 0, temp)
        }
    }

    override fun setAllControlsVisibility(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        posterImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        // bottomCon is stored in mBaseViewVisibility rather than applied to a view here.
        mBaseViewVisibility = bottomCon
        topContainer!!.visibility = topCon
        // The progress bar is always made VISIBLE, and bottomPro is not used.
        progressBar!!.visibility = VISIBLE
        startButton?.visibility = startBtn
        // With first-frame mode on, this method can only show the poster; hiding it is left to
        // hidePoster.
        if (AssetReader.isFeedFirstFrameEnabled()) {
            setLoadingProgressVisibility(loadingPro)
            if (posterImg == VISIBLE) {
                posterImageView!!.visibility = posterImg
            }
        } else {
            loadingProgressBar?.visibility = loadingPro
            posterImageView!!.visibility = posterImg
        }
        mRetryLayout!!.visibility = retryLayout
    }


    override fun setLogModel(
        news: News?,
        index: Int,
        channelName: String?,
        channelId: String?,
        zipCode: String?,
        duration: Long,
        pushId: String?,
        pushSrc: String?
    ) {
        super.setLogModel(
            news,
            index,
            channelName,
            channelId,
            zipCode,
            duration,
            pushId,
            pushSrc
        )
        // The push id is forwarded only when it is non-empty, and at that point mBottomBarLayout
        // must already be set. The channel name is forwarded even when it is null.
        if (!pushId.isNullOrEmpty()) {
            mBottomBarLayout!!.setPushId(pushId)
        }
        mBottomBarLayout?.setChannelName(channelName)

        // Rebuilds the follow report so it carries the source channel name as an extra when one is
        // given; a null news sets a null report.
        mBtnFollowVH?.let { vh ->
            val report = news?.let {
                SocialReport.Follow(
                    SourcePage.NATIVE_VIDEO, it.docid, it.log_meta, "native_video", null,
                    channelName?.let { name -> mapOf("srcChannelName" to name) } ?: emptyMap()
                )
            }
            vh.setReport(report)
        }
    }

    /**
     * Rechecks at fire time, because the author may have been followed, the popup shown, or the
     * view scrolled away during the 40 s wait.
     */
    private var followPopupTask = Runnable {
        if (isFollowed != true && !hasShownFollowPopup && isVideoViewVisible()) {
            maybeShowFollowPopUp()
        }
    }

    /**
     * Sets hasShownFollowPopup first, so other triggers cannot show the popup a second time during
     * the 500 ms fade and scale from 0.8. Each show counts toward the daily limit.
     */
    private fun showFollowPopupWithAnimation() {
        hasShownFollowPopup = true
        tvFollowPopup.visibility = VISIBLE
        tvFollowPopup.alpha = 0f
        tvFollowPopup.scaleX = 0.8f
        tvFollowPopup.scaleY = 0.8f
        tvFollowPopup.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(500)
            .start()

        updateFollowPopupFrequency()

    }

    /**
     * 300 ms fade, then INVISIBLE, so the popup keeps its layout space.
     */
    private fun dismissFollowPopupWithAnimation() {
        tvFollowPopup.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                tvFollowPopup.visibility = INVISIBLE
            }
            .start()
    }

    private fun maybeShowFollowPopUp() {
        // Returns when the daily limit is used up, when a popup was already shown for this
        // binding, or when setUpNewsOptionInFullScreen has not run (the bloom path).
        if (!shouldShowFollowPopupForTheDay() || hasShownFollowPopup || !::icFollowPlus.isInitialized) return
        // Shows when the author is known to be unfollowed, or when the state is still unknown and
        // mediaInfo says not followed; a null mediaInfo in the unknown state shows nothing.
        if (isFollowed == false || (isFollowed == null && mNewsItem?.mediaInfo?.isFollowed == false)) {
            icFollowPlus.visibility = INVISIBLE
            showFollowPopupWithAnimation()

            // Auto-dismisses after 10 s. It is posted on a separate main-looper Handler, so
            // handler.removeCallbacks during rebinding does not cancel it.
            Handler(Looper.getMainLooper()).postDelayed({
                dismissFollowPopupWithAnimation()
                shouldShowFollowPopup = false
                if (isFollowed != true) {
                    icFollowPlus.visibility = VISIBLE
                }
            }, 10000L)
        }
    }

    /**
     * Dates use the device's default time zone. For example, a last date of today with count 3
     * returns false, while a last date of yesterday with count 3 returns true because the count is
     * treated as stale.
     */
    private fun shouldShowFollowPopupForTheDay(): Boolean {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = dateFormat.format(Date())
        val lastDate = PreferenceStore.getString(FOLLOW_POPUP_LAST_SHOWN_DATE_KEY, null)
        val popupCount = PreferenceStore.getInt(0, FOLLOW_POPUP_SHOW_COUNT_KEY)
        return lastDate != today || popupCount < 3
    }

    /**
     * Always stamps today's date. On a new day the count restarts at 1, otherwise it goes up by
     * one; after three shows on one day, shouldShowFollowPopupForTheDay returns false until the
     * date changes.
     */
    private fun updateFollowPopupFrequency() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = dateFormat.format(Date())
        val lastDate = PreferenceStore.getString(FOLLOW_POPUP_LAST_SHOWN_DATE_KEY, null)
        val popupCount = PreferenceStore.getInt(0, FOLLOW_POPUP_SHOW_COUNT_KEY)

        PreferenceStore.putString(FOLLOW_POPUP_LAST_SHOWN_DATE_KEY, today)
        if (today != lastDate) {
            PreferenceStore.putInt(1, FOLLOW_POPUP_SHOW_COUNT_KEY)
        } else {
            PreferenceStore.putInt(popupCount + 1,  FOLLOW_POPUP_SHOW_COUNT_KEY)
        }
    }

    /**
     * Fades the check mark in over 300 ms, holds it for 2000 ms, then fades it out over 300 ms and
     * sets it GONE. It runs right after the follow click, whatever result the binder later
     * reports.
     */
    private fun showFollowCompleteUI() {
        icFollowComplete.alpha = 0f
        icFollowComplete.visibility = VISIBLE
        icFollowComplete.animate()
            .alpha(1f)
            .setDuration(300)
            .start()

        icFollowComplete.postDelayed({
            icFollowComplete.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    icFollowComplete.visibility = GONE
                }
                .start()
        }, 2000)
    }

    fun refreshDismissal() {
    }

    /**
     * Skips the work when the view has been detached during the delay, so no hide or preference
     * write happens for an off-screen player.
     */
    private var hideUIInDramaImmersiveModeTask = Runnable {
        if(isAttachedToWindow) {
            updateUIForDramaImmersive(false)
            PreferenceStore.putBoolean("drama_immersive_first_one_played", true)
        }
    }

    /**
     * In immersive drama mode, hides the overlay 3 s after playback starts.
     */
    override fun onStatePlaying() {
        super.onStatePlaying()
        if(BaseParser.isEnabled() && isInMiniDramaStreamMode) {
            handler.postDelayed(hideUIInDramaImmersiveModeTask, 3000)
        }
    }

    /**
     * Cancels a pending hide and shows the overlay again, so a paused video always has its
     * controls.
     */
    override fun onStatePause() {
        super.onStatePause()
        if(BaseParser.isEnabled() && isInMiniDramaStreamMode) {
            handler.removeCallbacks(hideUIInDramaImmersiveModeTask)
            updateUIForDramaImmersive(true)
        }
    }


    /**
     * The listener gets the inverse flag: true means the overlay is now hidden.
     */
    fun updateUIForDramaImmersive(isShow: Boolean) {
        onFeedbackListener?.onVideoInDramaImmersiveMode(!isShow)
        if (isShow) {
            showLayoutById(R.id.tv_see_details_in_minidrama)
            showLayoutById(R.id.llVideoBottomBar)
            showLayoutById(R.id.detail_view)
        } else {
            hideLayoutById(R.id.tv_see_details_in_minidrama)
            hideLayoutById(R.id.llVideoBottomBar)
            hideLayoutById(R.id.detail_view)
        }
    }

    companion object {
        /**
         * Delay before followPopupTask runs after a binding. The two keys below hold the last show
         * date and that day's show count in PreferenceStore.
         */
        const val TIME_BEFORE_SHOW_FOLLOW_POPUP = 40000L // 40 seconds
        const val FOLLOW_POPUP_LAST_SHOWN_DATE_KEY = "follow_popup_last_shown_date"
        const val FOLLOW_POPUP_SHOW_COUNT_KEY = "follow_popup_show_count"
        const val TIME_BEFORE_DISMISS_FOLLOW_POPUP = 50000L
    }

    /**
     * Reset in setUpNewsOptionInFullScreen and set in showFollowPopupWithAnimation, which limits
     * the popup to once per binding.
     */
    private var hasShownFollowPopup = false

    override fun setProgress(progress: Int, position: Long, duration: Long) {
        super.setProgress(progress, position, duration)
        // Once the reported position reaches 4000, the action is invoked and cleared, so it fires
        // once per assignment.
        if (position >= 4000) {
            showBannerAdAction?.invoke()
            showBannerAdAction = null
        }
    }

    /**
     * One-shot action that callers assign and setProgress clears after firing; it must be set
     * again for each time it should run.
     */
    var showBannerAdAction: (() -> Unit)? = null
}
