/*
 * Bottom bar for a video stream card that builds on CardBottomBar's share, like and count
 * handling. Clicks come into onClick, which runs the base handling first and then sends each
 * button to the listeners, an analytics log or an external ad link. The like button swaps a static
 * icon for a Lottie animation, and the animation's end or cancel swaps it back. onFinishInflate
 * must run before any like handling, because it is what assigns the lateinit animation view.
 */
package com.renteto.feature.video.stream

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.video.trackevent.ReportUtils
import com.renteto.feature.widgets.card.CardBottomBar
import app.util.TextFormatUtils

open class VideoStreamBottomBar : CardBottomBar {

    interface OnSelfClickListener {
        fun onClickShare()
        fun onClickComment()
        fun onClickThumbUp()
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private var mBtnFeedback: View? = null
    private var mBtnComment: View? = null
    private lateinit var likeBtnAnim: LottieAnimationView
    var onSelfClickListener: VideoStreamBottomBar.OnSelfClickListener? = null
    var onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener? = null
    /**
     * Passed to the base share handling in place of the argument that onShareClick receives.
     */
    var isFullScreen: Boolean = false
    /**
     * Only picks the analytics source label for episode-button clicks.
     */
    private var isInMiniDramaStreamMode: Boolean = false

    /**
     * Throws NullPointerException if mNewsItem is null, because of the non-null assertions.
     */
    private fun clickDramaPlaylet() {
        val adInfo = JsonObject().apply {
            addProperty("doc_id", mNewsItem!!.docid)
            addProperty("meta", mNewsItem!!.log_meta)
            addProperty("drama_name", mNewsItem!!.dramaMetadata?.dramaName)
            addProperty("drama_id", mNewsItem!!.dramaMetadata?.dramaId)
            addProperty("source", "sidebar")
        }
        // Both events carry the same adInfo object, so the two logs share one set of properties.
        EventRouter.logEventWithDefaults(
            TrackingEvent2.DRAMA_CLICK_SPONSORED,
            adInfo,
            4
        )
        EventRouter.logEventWithDefaults(
            TrackingEvent2.CLICK_PAYWALL_NAVIGATE_APP,
            adInfo,
            4
        )

        // Only ActivityNotFoundException is caught, so any other failure from startActivity still
        // propagates.
        try {
            // A null adLink gives a null Uri, and the intent is then started with no data.
            val myUrl = mNewsItem!!.dramaMetadata.adInfo?.adLink?.let { Uri.parse(it) }
            val launchIntent =
                Intent(Intent.ACTION_VIEW, myUrl).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            context.startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            // Retry the same link without the new-task flag
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        mNewsItem!!.dramaMetadata.adInfo?.adLink?.let { Uri.parse(it) }
                    )
                )
            } catch (e2: ActivityNotFoundException) {
                // No installed app can handle the link.
            }
        }
    }

    override fun formatCount(count: Long): String {
        return TextFormatUtils.formatShortCount(count)
    }

    /**
     * The base class sees every click before the id matching below.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.viewshare_button) {
            onFeedbackListener?.onFeedback(mNewsItem)
        } else if (v.id == R.id.comment_button) {
            onSelfClickListener?.onClickComment()
        } else if (v.id == R.id.episode_button) {
            val sourceElement = if (isInMiniDramaStreamMode)
                "immersive_drama" else "immersive_video"
            // A missing dramaMetadata counts as not a preview. For example, null metadata reports
            // "drama", and isPreview() returning true reports "drama_shorts".
            val elementType = if (mNewsItem?.dramaMetadata?.isPreview() == true) {
                "drama_shorts"
            } else "drama"

            ReportUtils.logClickDramaPopup(
                sourceElement,
                elementType,
                "sidebar",
                mNewsItem?.dramaMetadata?.dramaId,
                mNewsItem?.docid
            )
            onFeedbackListener?.onOpenEpisodesBottomSheet()
        } else if (v.id == R.id.go_to_miniapp) {
            clickDramaPlaylet()
        }
    }

    /**
     * Buttons missing from the inflated layout are skipped through safe calls, but findViewById
     * for likeBtnAnim must find a view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mBtnFeedback = findViewById(R.id.viewshare_button)
        mBtnFeedback?.setOnClickListener(this)
        mBtnComment = findViewById(R.id.comment_button)
        mBtnComment?.setOnClickListener(this)
        findViewById<View>(R.id.episode_button)?.setOnClickListener(this)

        likeBtnAnim = findViewById(R.id.likeBtnAnim)
        // Restores the static icon whether the animation ends normally or is cancelled.
        likeBtnAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                updateThumbUpVisibility(false)
            }
            override fun onAnimationCancel(animation: Animator) {
                updateThumbUpVisibility(false)
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun onShareClick(isFullScreen: Boolean) {
        // Passes the bar's own isFullScreen field and ignores the parameter.
        super.onShareClick(this.isFullScreen)
        onSelfClickListener?.onClickShare()
    }

    /**
     * The up check runs before super.onThumbUpClick(), so it reads the state as it stands before
     * the base handling. The animation plays only when the doc is not yet marked as upped in
     * GlobalDataCache.
     */
    override fun onThumbUpClick() {
        if (!GlobalDataCache.getInstance()
                .isDocUped(mNewsItem?.docid)
        ) playThumbUpAnim()

        super.onThumbUpClick()
        onSelfClickListener?.onClickThumbUp()
    }

    fun playThumbUpAnim() {
        // Skips a restart while the animation is still running, so repeated taps don't reset it.
        if (!likeBtnAnim.isAnimating) {
            likeBtnAnim.playAnimation()
            updateThumbUpVisibility(true)
        }
    }

    fun setIsInMiniDramaStreamMode(mode: Boolean) {
        isInMiniDramaStreamMode = mode
    }

    /**
     * super.showShare sets the count text first, and this then replaces it with the feedback
     * label, so the count is never shown.
     */
    override fun showShare(count: Int) {
        super.showShare(count)
        mShareCountTextView?.text = context.getString(R.string.feedback)
    }

    /**
     * Only swaps visibility: true shows the Lottie view and hides the static icon, and false does
     * the reverse.
     */
    open fun updateThumbUpVisibility(playAnim: Boolean) {
        likeBtnAnim.visibility = if (playAnim) VISIBLE else GONE
        mThumbUpImageView?.visibility = if (playAnim) GONE else VISIBLE
    }

    interface OnFeedbackListener {
        fun onFeedback(news: News?)
        fun onVideoInDramaImmersiveMode(state: Boolean)
        fun onPlayPrevDramaInStream(chapterId: Int? = null)
        fun onPlayNextDramaInStream(playNext: Boolean)
        fun onOpenEpisodesBottomSheet()
        fun onSkipToPreVideo()
        fun onSkipToNextVideo()
        fun onClickViewInFullScreen(position: Int)
        fun onClickExitFullScreen(position: Int)
        fun onExitVideoStream()
        fun shouldShowBackButton(shouldShow: Boolean)
    }
}
