package com.renteto.feature.video

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.renteto.R
import com.renteto.infra.image.NBImageView

/**
 * The app's player view with its standard controls: poster, author row, loading spinner, retry
 * layout and volume button. Subclasses give the layout and may change which controls show in
 * each playback state through setAllControlsVisibility.
 */
abstract class NBPlayerView : AbsPlayerView {

    var posterImageView: ImageView? = null
    var avatarImageView: NBImageView? = null
    var authorNameTextView: TextView? = null
    var loadingProgressBar: ProgressBar? = null
    var mRetryLayout: View? = null
    var mVolumeLayout: View? = null

    private var mPlayerClickListener: PlayerClickListener? = null
    val playerClickListener: PlayerClickListener?
        get() = mPlayerClickListener

    private var gestureDetector: GestureDetector? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        posterImageView = findViewById(R.id.poster_image_view)
        avatarImageView = findViewById(R.id.iv_avatar_icon)
        authorNameTextView = findViewById(R.id.tv_user_name)
        loadingProgressBar = findViewById(R.id.loading)
        mRetryLayout = findViewById(R.id.retry_layout)
        mVolumeLayout = findViewById(R.id.volume_icon_bg_view)
        mRetryLayout?.setOnClickListener { clickStart() }
        gestureDetector = GestureDetector(getContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleTapBackground()
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTapBackground()
                return true
            }
        })
        posterImageView?.setOnTouchListener(NBPlayerViewTouch())
    }

    fun setPlayerClickListener(listener: PlayerClickListener?) {
        mPlayerClickListener = listener
    }

    /**
     * Mutes or unmutes the player; a user's own choice (hasUserChangeMute) wins over the automatic one.
     */
    fun setAutoMute(mute: Boolean) {
        val muted = if (hasUserChangeMute) isUserMute else mute
        mediaInterface?.setMuted(muted)
        onVolumeChanged(if (muted) 0f else 1f)
    }

    open fun onDoubleTapBackground() {
    }

    open fun onSingleTapBackground() {
        mPlayerClickListener?.onClick()
        // While playing, a tap shows the controls for a moment.
        if (mState == STATE_PLAYING) {
            changeUiToPauseShow()
            startDismissControlViewTimer()
        }
    }

    private val dismissControlViewRunnable = Runnable {
        if (mState == STATE_PLAYING) {
            changeUiToPlayingClear()
        }
    }

    fun startDismissControlViewTimer() {
        cancelDismissControlViewTimer()
        postDelayed(dismissControlViewRunnable, DISMISS_CONTROL_VIEW_DELAY_MS)
    }

    fun cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlViewRunnable)
    }

    open fun setAllControlsVisibility(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        posterImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        mBaseViewVisibility = bottomCon
        topContainer?.visibility = topCon
        bottomContainer?.visibility = bottomCon
        startButton?.visibility = startBtn
        setLoadingProgressVisibility(loadingPro)
        posterImageView?.visibility = posterImg
        progressBar?.visibility = bottomPro
        mRetryLayout?.visibility = retryLayout
    }

    fun setLoadingProgressVisibility(visibility: Int) {
        loadingProgressBar?.visibility = visibility
    }

    fun changeUiToNormal() {
        setAllControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE)
    }

    fun changeUiToPreparing() {
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, GONE)
    }

    fun changeUiToPlayingClear() {
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, GONE)
    }

    fun changeUiToPauseShow() {
        setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, GONE)
    }

    fun changeUiToComplete() {
        setAllControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE)
    }

    fun changeUiToError() {
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE)
    }

    override fun onStateNormal() {
        super.onStateNormal()
        changeUiToNormal()
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        changeUiToPreparing()
    }

    override fun onStatePreparingPlaying() {
        super.onStatePreparingPlaying()
        changeUiToPreparing()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        changeUiToPlayingClear()
    }

    override fun onStatePause() {
        super.onStatePause()
        cancelDismissControlViewTimer()
        changeUiToPauseShow()
    }

    override fun onStateError(reason: String?) {
        super.onStateError(reason)
        changeUiToError()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        changeUiToComplete()
    }

    companion object {
        private const val DISMISS_CONTROL_VIEW_DELAY_MS = 2500L

        /**
         * Taps on the poster go to the player view's gesture detector: one tap is a single tap on
         * the background, two quick taps a double tap.
         */
        @JvmStatic
        fun handleTouch(v: View, e: MotionEvent): Boolean {
            var parent: Any? = v
            while (parent != null && parent !is NBPlayerView) {
                parent = (parent as? View)?.parent
            }
            return (parent as? NBPlayerView)?.gestureDetector?.onTouchEvent(e) ?: false
        }
    }
}
