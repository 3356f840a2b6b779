/*
 * Binds one video item of a stream feed to its StreamPlayerView and manages an optional banner ad
 * under it. bind either shows a sensitive-content gate or passes the News straight to the player,
 * then hides the debug panel and creates a banner helper when the item's attrs enable it. The
 * player view is the shared state that most public methods delegate to. The banner helper is
 * created once per holder and shown when the player invokes showBannerAdAction. clearBannerAd
 * drops the helper. play clicks the player's start button, or waits 100 ms first when AssetReader
 * is not ready.
 */
package com.renteto.feature.video.stream.vh

import app.ads.AdLog
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.focus.AssetReader
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.data.News
import com.renteto.data.video.PickedLocation
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView
import com.renteto.feature.video.stream.StreamPlayerView
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar
import com.renteto.feature.video.stream.ads.VideoBannerAdSlotHelper

/**
 * pushId, pushSrc and channelName are not used for display; they are passed unchanged into every
 * setLogModel call made by setPlayerData.
 */
class VideoStreamHolder(
    itemView: View,
    val pushId: String?,
    val pushSrc: String?,
    val channelName: String?
) : VideoStreamBaseHolder(itemView) {

    val playerView: StreamPlayerView = itemView.findViewById(R.id.stream_player)
    /**
     * Kept equal to the flag last handed to the player by setInMiniDramaStreamMode.
     */
    private var isInMiniDramaStreamMode = false
    private var sensitiveContentLayout: ViewGroup = itemView.findViewById(R.id.layout_sensitive_container)
    private val debugInfoView: ViewGroup = itemView.findViewById(R.id.layout_debug_info)
    /**
     * Nullable because the inflated layout may lack banner_ad_root; when it is null, no helper is
     * created and hasBannerAd returns false.
     */
    private val bannerAdRoot: ViewGroup? = itemView.findViewById(R.id.banner_ad_root)

    /**
     * Lives from the first bind with ads enabled until clearBannerAd; the public banner methods do
     * nothing while it is null.
     */
    private var bannerAdHelper: VideoBannerAdSlotHelper? = null

    override fun bind(
        news: News,
        position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        adsViewModel: VideoSteamInterstitialAdsViewModel?,
        needViewInFullScreenSource: Boolean
    ) {
        // Either flag routes the item to the gate, and the player is not set up at that point;
        // setPlayerData runs only after the user taps "watch anyway".
        if (news.sensitive || news.isSensitiveVideo) {
            initSensitiveLayout(news, position, onFeedbackListener, needViewInFullScreenSource)
        } else {
            sensitiveContentLayout.visibility = View.GONE
            setPlayerData(news, position, onFeedbackListener, needViewInFullScreenSource)
        }

        debugInfoView.visibility = View.GONE

        val attrs = news.attrs
        // A null attrs counts as disabled; in that case the banner state is left untouched and a
        // debug line is logged.
        if (attrs != null && attrs.isVideoBannerAdsEnabled) {
            setupBannerAd(position)
        } else {
            AdLog.logDebug("[video-banner] ad is NOT enabled at $position")
        }
    }
    private fun setupBannerAd(homePosition: Int) {
        // The null check keeps the first helper across rebinds. For example, binding at position 3
        // creates a helper for 3, and a later bind at 7 keeps that helper until clearBannerAd
        // resets it.
        if (bannerAdHelper == null && bannerAdRoot != null) {
            bannerAdHelper = VideoBannerAdSlotHelper(homePosition, bannerAdRoot)
            // The player calls this back when it decides the banner should appear, so showing is
            // driven by the player rather than by bind.
            playerView.showBannerAdAction = ::showBannerAdOnLoad
        }
    }

    private fun showBannerAdOnLoad() {
        bannerAdHelper?.showBanner()
    }

    fun loadBannerAd() {
        bannerAdHelper?.loadBanner()
    }

    fun clearBannerAd() {
        (bannerAdHelper)?.clearBanner()
        // Nulling the helper lets the next bind create a fresh one; the player's
        // showBannerAdAction still points here but becomes a no-op.
        bannerAdHelper = null
    }

    fun dislikeBannerAd() {
        (bannerAdHelper)?.showFeedback()
    }

    fun hasBannerAd(): Boolean {
        // True only when the root exists, is visible and already holds at least one child view.
        return bannerAdRoot != null && bannerAdRoot.visibility == View.VISIBLE && bannerAdRoot.childCount > 0
    }

    private fun initDebugInfoView(news: News) {
        debugInfoView.findViewById<TextView>(R.id.tv_debug_doc_id).text = "doc_id: ${news.docid}"
        debugInfoView.findViewById<TextView>(R.id.tv_debug_nr_ctx).text = "nr_ctx: ${news.ctx}"
        debugInfoView.findViewById<TextView>(R.id.tv_debug_video_file).apply {
            text = "video_file:\n${news.videoFile}"
            // A long press copies the video file URL to the clipboard; returning true consumes the
            // press.
            setOnLongClickListener {
                val clipboardManager =
                    ParticleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied video_file", news.videoFile))
                true
            }
        }
        debugInfoView.findViewById<TextView>(R.id.tv_debug_video_title).apply {
            text = "title:\n${news.title}"
        }
    }

    private fun initSensitiveLayout(
        news: News,
        homePosition: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        needViewInFullScreenSource: Boolean
    ) {
        // The show event is logged only for isSensitiveVideo, not for an item that is only flagged
        // sensitive; the same rule applies to both click events.
        if (news.isSensitiveVideo) {
            val params = JsonObject()
            params.addProperty("docid", news.docid)
            EventRouter.logEventWithDefaults(TrackingEvent2.UGC_VIDEO_SENSITIVE_SHOW, params, 4)
        }
        sensitiveContentLayout.visibility = View.VISIBLE
        // Skip does not reveal the video; it only asks the listener to move to the next item.
        sensitiveContentLayout.findViewById<NBUIShadowLayout>(R.id.tv_skip).setOnClickListener {
            onSensitiveSkipClick(news, onFeedbackListener, it)
        }
        sensitiveContentLayout.findViewById<NBUIShadowLayout>(R.id.tv_watch_anyway).setOnClickListener {
            if (news.isSensitiveVideo) {
                val params = JsonObject()
                params.addProperty("docid", news.docid)
                params.addProperty("type", "watch_anyway")
                EventRouter.logEventWithDefaults(TrackingEvent2.UGC_VIDEO_SENSITIVE_CLICK, params, 4)
            }
            // The order matters: the gate is hidden and the player is filled with this item before
            // play() clicks its start button.
            sensitiveContentLayout.visibility = View.GONE
            setPlayerData(news, homePosition, onFeedbackListener, needViewInFullScreenSource)
            play()
        }
        sensitiveContentLayout.setOnClickListener(null)
    }

    private fun setPlayerData(
        news: News,
        position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        needViewInFullScreenSource: Boolean
    ) {
        playerView.setUpWithNews(news, position, needViewInFullScreenSource)
        playerView.setupListener(onFeedbackListener)
        playerView.setLogModel(news, position, channelName, null, "0", 0, pushId, pushSrc)
    }

    companion object {
        /**
         * Kept static so it touches no holder state; it only logs and forwards to the listener.
         */
        private fun onSensitiveSkipClick(
            news: News,
            listener: VideoStreamBottomBar.OnFeedbackListener,
            view: View
        ) {
            if (news.isSensitiveVideo) {
                val params = JsonObject()
                params.addProperty("docid", news.docid)
                params.addProperty("type", "skip")
                EventRouter.logEventWithDefaults(TrackingEvent2.UGC_VIDEO_SENSITIVE_CLICK, params, 4)
            }
            listener.onSkipToNextVideo()
        }
    }

    fun stopNextVideoCountDownTimer() {
        val player = playerView
        // Only the fullscreen player type has a next-video countdown; for any other player this
        // call does nothing.
        if (player is FullscreenStreamPlayerView) {
            player.stopNextVideoCountDownTimer()
        }
    }

    fun cancelTimers() {
        playerView.cancelDismissControlViewTimer()
    }

    fun displaySelfUgcVideo() {
        playerView.displaySelfUgcVideo()
    }

    fun needToPlay() {
        // Playback is skipped only when the player's mState equals 5; every other state triggers
        // play().
        if (playerView.mState != 5) {
            play()
        }
    }

    fun showComment(selectCommentId: String? = null) {
        // The comment click is delayed by 100 ms on the item view's message queue rather than run
        // immediately.
        itemView.postDelayed({
            playerView.clickComment(selectCommentId)
        }, 100)
    }

    fun openComment() {
        playerView.openComment()
    }

    fun play() {
        // When not ready yet, the start click is deferred briefly
        if (AssetReader.isReady()) {
            // If startButton is null, no click happens on either path.
            playerView.startButton?.performClick()
        } else {
            // The delayed click does not check readiness again; it fires once after 100 ms
            // whatever AssetReader reports.
            itemView.postDelayed({
                playerView.startButton?.performClick()
            }, 100L)
        }
    }

    fun releaseVideoPlayer() {
        // Release runs only when the player currently has a media interface.
        playerView.mediaInterface?.release()
    }

    fun refreshPlayerBottomBarData(news: News) {
        playerView.refreshCardBottomView(news)
        // The option layout is rebuilt for the player's current structure, fullscreen or normal.
        playerView.setUpNewsOptionInFullScreen(news, isFullScreenStructure())
    }

    fun resetDetailsView() {
        playerView.resetDetailsView()
    }

    fun setBottomCommentBarVisibility(visible: Boolean) {
        playerView.setBottomCommentBarVisibility(visible)
    }

    fun setHasRecentlyFollowed(hasRecentlyFollowed: Boolean) {
        playerView.setHasRecentlyFollowed(hasRecentlyFollowed)
    }

    fun setInMiniDramaStreamMode(isInMiniDramaStreamMode: Boolean) {
        this.isInMiniDramaStreamMode = isInMiniDramaStreamMode
        playerView.setIsInMiniDramaStreamMode(isInMiniDramaStreamMode)
    }

    fun isFullScreenStructure(): Boolean {
        return playerView.isFullscreenStructure()
    }

    fun replaceOptionLayout() {
        val player = playerView
        // The same type check as above: only a fullscreen player can swap its option layout.
        if (player is FullscreenStreamPlayerView) {
            player.replaceOptionLayout(isFullScreenStructure())
        }
    }

    fun updateVideoTitleOrLocation(updateTitle: String?, pickedLocation: PickedLocation?) {
        playerView.updateVideoTitleOrLocation(updateTitle, pickedLocation)
    }

    fun isLastItem(isLast: Boolean) {
        val player = playerView
        if (player is FullscreenStreamPlayerView) {
            player.isLastItem(isLast)
        }
    }

    /**
     * The reason string is passed unchanged to the player's reset.
     */
    fun resetPlayer(reason: String) {
        playerView.reset(reason)
    }

    fun gotoFullScreenWithoutStructureChange() {
        playerView.gotoFullscreenWithoutStructureChange()
    }

    fun gotoNormalScreenWithoutStructureChange() {
        playerView.gotoNormalScreenWithoutStructureChange()
    }

}
