/*
 * Provides an abstract inline video player view that inflates a subclass layout, wires its
 * controls and moves through a playback state machine kept in mState. setUp puts the view in the
 * normal state. clickStart leads to startVideo, which creates the media player and texture view
 * and enters preparing, and player callbacks then drive onStatePlaying, onStatePause, onCompletion
 * and onError. updateProgress polls the player and reposts itself to keep the seek bar and time
 * labels current, while reset tears everything down and reports the end of play through logModel.
 * The companion object holds the single current player and a stack of parent containers, which
 * gotoFullscreen and gotoNormalScreen use to move the view into the window decor and back.
 */
package com.renteto.feature.video

import app.focus.AssetReader
import app.common.ui.ToastUtils
import app.source.SourcePage
import events.EventLogger

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.media3.common.Player
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import com.renteto.R

import com.renteto.data.News
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.feature.video.trackevent.ReportUtils
import com.renteto.feature.video.trackevent.VideoLogModel

import java.lang.reflect.InvocationTargetException
import java.util.LinkedList

/**
 * Implements the click, seek bar and touch listener interfaces itself so that init can register
 * this same instance on its child views.
 */
abstract class AbsPlayerView : FrameLayout,
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener,
    View.OnTouchListener {

    /**
     * Restyled in init so that captions use a fixed style and size instead of embedded styling.
     */
    var subTitleView: SubtitleView? = null
    var startButton: ImageView? = null
    var fullscreenButton: ImageView? = null
    /**
     * Used as a 0..100 percent scale by setProgress, touchActionUp and onStopTrackingTouch, so
     * progress values must stay in that range.
     */
    var progressBar: SeekBar? = null
    var currentTimeTextView: TextView? = null
    var tvRemainingTime: TextView? = null
    var totalTimeTextView: TextView? = null
    var bottomContainer: ViewGroup? = null
    var topContainer: ViewGroup? = null
    var textureViewContainer: ViewGroup? = null
    /**
     * Replaced with a new instance by addTextureView on every startVideo.
     */
    var textureView: VideoTextureView? = null
    var adOverLay: ViewGroup? = null

    /**
     * When both ratios are non-zero, onMeasure derives the height from the width, so 16 by 9 at a
     * width of 1080 gives 1080 * 9 / 16 = 607 px.
     */
    var widthRatio = 0
    var heightRatio = 0
    /**
     * Reused across plays; setLogModel clears and refills it, and every ReportUtils call receives
     * this same instance.
     */
    var logModel: VideoLogModel = VideoLogModel()

    /**
     * gotoFullscreen replaces this with the parent's context, and the share methods act only when
     * it is an Activity.
     */
    var mContext: Context? = null
    var mDataSource: VideoDataSource? = null
    private var mNewsItem: News? = null

    var positionInList = -1

    /**
     * Set in onStatePreparing and used once in onStatePlaying to compute loadTime, after which it
     * is zeroed so later resumes do not overwrite loadTime.
     */
    private var mStartTime: Long = 0

    /**
     * Called from init while the base constructor runs, before a subclass's own property
     * initializers have run, so implementations must not depend on subclass fields.
     */
    abstract fun getLayoutId(): Int

    var mBaseViewVisibility: Int = View.INVISIBLE

    /**
     * Both constructors inflate and wire the views at once; clone relies on the one-argument
     * Context constructor through reflection.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Clears logModel in every case, then refills it from a non-null item; a null item leaves the
     * model empty and makes the share methods return early.
     */
    open fun setLogModel(
        news: News?, index: Int, channelName: String?, channelId: String?,
        zipCode: String?, duration: Long, pushId: String?, pushSrc: String?
    ) {
        if (news != null) {
            logModel.clear()
            val docId = news.docId
            logModel.docId = docId
            logModel.indexInList = index
            logModel.zipCode = zipCode
            logModel.channelName = channelName
            logModel.meta = news.log_meta
            logModel.news = news
            logModel.channelId = channelId
            logModel.duration = duration
            logModel.pushId = pushId
            logModel.pushSrc = pushSrc
            if (ReportUtils.sLogVideoElapsed.containsKey(docId)) {
                // Restores the time already played for this docId from the shared
                // ReportUtils.sLogVideoElapsed map so that a returning item keeps accumulating,
                // falling back to 0 when the stored value is null.
                logModel.playDuration = ReportUtils.sLogVideoElapsed[logModel.docId]?.toLong() ?: 0
            }
        } else {
            logModel.clear()
        }
        mNewsItem = news
    }

    /**
     * Screen 0 is SCREEN_NORMAL.
     */
    fun setUp(url: String?, title: String?) {
        setUp(VideoDataSource(url, title), 0)
    }

    /**
     * onStateNormal releases any player left from earlier use, and the display type reset applies
     * to every player because it lives in the companion object.
     */
    open fun setUp(dataSource: VideoDataSource?, screen: Int) {
        mDataSource = dataSource
        mScreen = screen
        onStateNormal()
        VIDEO_IMAGE_DISPLAY_TYPE = VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
    }

    /**
     * Применяет стиль полоски прогресса по состоянию воспроизведения.
     * @param state Состояние (PLAYING/PAUSED/SCRUBBING).
     * @return Ничего; применяет Drawables и минимальную высоту.
     */
    private fun applySeekbarStyle(state: ScrubberState) {
        // The bar grows thicker as it goes from playing to paused to scrubbing; at a density of 3,
        // 2dp becomes 6 px and 6dp becomes 18 px.
        val px = when (state) {
            ScrubberState.PLAYING   -> dp(2f)
            ScrubberState.PAUSED    -> dp(4f)
            ScrubberState.SCRUBBING -> dp(6f)
        }

        @androidx.annotation.DrawableRes
        val trackRes = when (state) {
            ScrubberState.PLAYING   -> R.drawable.bg_scrubber_playing
            ScrubberState.PAUSED    -> R.drawable.bg_scrubber_paused
            ScrubberState.SCRUBBING -> R.drawable.bg_scrubber_scrubbing
        }
        val thumbRes = when (state) {
            ScrubberState.PLAYING   -> R.drawable.shape_rect
            ScrubberState.PAUSED    -> R.drawable.bg_scrubber_thumb
            ScrubberState.SCRUBBING -> R.drawable.shape_rect_25
        }

        // The drawables are mutated so that per-bar changes, such as the thumb alpha set in
        // setProgress, do not alter the shared drawable state.
        progressBar?.let { bar ->
            // Применение Drawables
            bar.progressDrawable = context.getDrawable(trackRes)?.mutate()
            bar.thumb = context.getDrawable(thumbRes)?.mutate()

            // Минимальная высота
            bar.minimumHeight = px

            // Принудительно обновить LayoutParams, если высота задана жёстко.
            bar.layoutParams?.let { lp ->
                val totalMinPx = px + bar.paddingTop + bar.paddingBottom
                // Only fixed heights smaller than the minimum are raised, and the range starts at
                // 1 so that 0 and the negative MATCH_PARENT and WRAP_CONTENT values are left
                // alone; with px 18 and padding 4 + 4, a height of 20 becomes 26 while a height of
                // 30 stays unchanged.
                if (lp.height in 1 until totalMinPx) {
                    lp.height = totalMinPx
                    bar.layoutParams = lp
                }
            }
            // Applies the new minimum height and drawables at once instead of waiting for the next
            // layout pass.
            bar.requestLayout()
            bar.invalidate()
        }
    }

    /**
     * Запрещает (или разрешает) вышестоящим родителям перехватывать события касания.
     * @param target Аттач для поиска предков.
     * @param disallow true — запретить перехват, false — разрешить.
     * @return Ничего.
     */
    private fun disallowParentsIntercept(target: View, disallow: Boolean) {
        // Walks the whole ancestor chain rather than only the direct parent, so every enclosing
        // scrolling container stops or resumes intercepting.
        var parent = target.parent
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow)
            parent = parent.parent
        }
    }

    /**
     * Конвертирует dp в пиксели.
     * @param value Значение в dp.
     * @return Пиксели (Int).
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /**
     * Finds views by id in the inflated layout and substitutes detached placeholder views for any
     * that are missing, so later non-null accesses such as progressBar!! hold even when a subclass
     * layout omits a control.
     */
    open fun init(context: Context?) {
        View.inflate(context, getLayoutId(), this)
        mContext = context
        startButton = findViewById(R.id.start)
        fullscreenButton = findViewById(R.id.arf)
        progressBar = findViewById(R.id.bottom_seek_progress)
        currentTimeTextView = findViewById(R.id.elapsed_time_text_view)
        totalTimeTextView = findViewById(R.id.total_duration_text_view)
        tvRemainingTime = findViewById(R.id.tv_duration)
        bottomContainer = findViewById(R.id.layout_bottom)
        textureViewContainer = findViewById(R.id.surface_container)
        topContainer = findViewById(R.id.layout_top)
        adOverLay = findViewById(R.id.surface_ad_overlay)
        subTitleView = findViewById(R.id.native_video_exo_subtitle_view)

        subTitleView?.let {
            // Embedded styles and font sizes are turned off below so this style and the fixed size
            // decide how captions look.
            val style = CaptionStyleCompat(
                Color.WHITE, 0x00FFFFFF, Color.TRANSPARENT,
                2, Color.BLACK, null
            )
            it.visibility = View.VISIBLE
            // The user default style and size are applied first, but the later setStyle and
            // setFixedTextSize calls override them because the last call wins.
            it.setUserDefaultStyle()
            it.setUserDefaultTextSize()
            it.setApplyEmbeddedStyles(false)
            it.setApplyEmbeddedFontSizes(false)
            it.setStyle(style)
            val subtitleContext: Context? = it.context
            // Converts 30sp using the subtitle view's display metrics, or the system metrics if it
            // has no context; a scaled density of 3 gives 90 px.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 30f,
                (if (subtitleContext == null) Resources.getSystem() else subtitleContext.resources).displayMetrics
            )
            it.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        }

        if (startButton == null) startButton = ImageView(context)
        if (fullscreenButton == null) fullscreenButton = ImageView(context)
        if (progressBar == null) progressBar = SeekBar(context)
        if (currentTimeTextView == null) currentTimeTextView = TextView(context)
        if (totalTimeTextView == null) totalTimeTextView = TextView(context)
        if (bottomContainer == null) bottomContainer = LinearLayout(context)
        if (textureViewContainer == null) textureViewContainer = FrameLayout(context!!)
        if (topContainer == null) topContainer = LinearLayout(context)

        startButton?.setOnClickListener(this)
        fullscreenButton?.setOnClickListener(this)
        progressBar?.setOnSeekBarChangeListener(this)
        // Replaces the bar's normal touch handling: down and move stop ancestors from intercepting
        // so horizontal drags inside scrolling lists reach the bar, up and cancel release them
        // again, and every event is forwarded to the bar with true returned.
        progressBar?.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    disallowParentsIntercept(v, true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    disallowParentsIntercept(v, false)
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }
                }
                // Move returns right after forwarding so the event is not passed to the bar a
                // second time by the shared path below.
                MotionEvent.ACTION_MOVE -> {
                    disallowParentsIntercept(v, true)
                    (v as SeekBar).onTouchEvent(event)
                    return@setOnTouchListener true
                }
            }
            (v as SeekBar).onTouchEvent(event)
            true
        }
        // onTouch returns false, so the container's click listener still fires after the gesture
        // handling.
        textureViewContainer?.setOnClickListener(this)
        textureViewContainer?.setOnTouchListener(this)
        // The screen size is captured once here, and the seek, volume and brightness gesture math
        // in touchActionMove scales by these values.
        mScreenWidth = getContext().resources.displayMetrics.widthPixels
        mScreenHeight = getContext().resources.displayMetrics.heightPixels
        mState = STATE_IDLE
        // updateProgress reposts this runnable to keep polling, and onDetachedFromWindow and
        // onStartTrackingTouch remove it to stop the loop.
        updateProgressAction = Runnable { updateProgress() }
    }

    var updateProgressAction: Runnable? = null

    /**
     * Values other than the two screen constants are ignored.
     */
    open fun setScreen(screen: Int) {
        when (screen) {
            SCREEN_NORMAL -> setScreenNormal()
            SCREEN_FULLSCREEN -> setScreenFullscreen()
        }
    }

    /**
     * Registers mediaInterface as the surface listener, so it must be assigned first, as
     * startVideo does; when the first-frame flag is on, it also pre-sizes the view from item
     * metadata, or 1080 by 1080 when that is missing, so the aspect is known before any frame
     * arrives.
     */
    open fun addTextureView() {
        if (textureView != null) textureViewContainer!!.removeView(textureView)
        val context = context.applicationContext
        textureView = VideoTextureView(context)
        textureView?.forceFitCenter = forceFitCenter
        textureView?.setSurfaceTextureListener(mediaInterface)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        textureViewContainer!!.addView(textureView, layoutParams)
        if (AssetReader.isFeedFirstFrameEnabled()) {
            var videoWidth = 0
            var videoHeight = 0
            try {
                // If a conversion throws, the dimension stays 0 and the size check below skips
                // setVideoSize.
                videoWidth = mNewsItem?.videoMetadata?.width?.toInt() ?: 1080
                videoHeight = mNewsItem?.videoMetadata?.height?.toInt() ?: 1080
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (videoWidth > 0 && videoHeight > 0) {
                textureView!!.setVideoSize(videoWidth, videoHeight)
            }
            textureView!!.sizeChanged = object : VideoTextureView.SizeChanged {
                override fun onSizeChanged(width: Int, height: Int) {
                }
            }
        }
    }

    /**
     * Null until the first startVideo and replaced on each start; release is called on it in
     * several places without clearing the reference.
     */
    var mediaInterface: AbsMediaPlayer? = null

    /**
     * Marks auto-complete, which logs the end event, releases the player, drops keep-screen-on and
     * saves a progress of 0 so the next start does not resume from the end.
     */
    open fun onCompletion() {
        Runtime.getRuntime().gc()
        dismissBrightnessDialog()
        dismissProgressDialog()
        dismissVolumeDialog()
        onStateAutoComplete()
        mediaInterface?.release()
        VideoUtils.scanForActivity(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        VideoUtils.saveProgress(context, mDataSource?.currentUrl, 0L)
    }

    /**
     * Refreshes progress on attach, which also restarts the polling loop when a player is active.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAll()
    }

    /**
     * The replay_button id is handled the same as start.
     */
    override fun onClick(v: View) {
        val id = v.id
        when(id) {
            R.id.start, R.id.replay_button -> clickStart()
            R.id.arf -> clickFullscreen()
        }
    }

    /**
     * Shows a toast when the source has no URL; NORMAL, PREPARING_PLAYING and AUTO_COMPLETE start
     * a fresh player, PAUSE resumes, PLAYING pauses, and every other state does nothing.
     */
    open fun clickStart() {
        if (mDataSource == null) return
        if (mDataSource!!.urlsMap.isEmpty() || mDataSource!!.currentUrl == null) {
            ToastUtils.showToastResource(R.string.video_error_no_url, Toast.LENGTH_SHORT, false)
            return
        }
        when (mState) {
            STATE_NORMAL -> startVideo()
            STATE_PREPARING_PLAYING -> startVideo()
            STATE_AUTO_COMPLETE -> startVideo()
            STATE_PAUSE -> {
                mediaInterface?.start()
                onStatePlaying()
            }
            STATE_PLAYING -> {
                mediaInterface?.pause()
                onStatePause()
            }
        }
    }

    /**
     * Ignored after completion; in fullscreen it goes back through the companion backPress.
     */
    open fun clickFullscreen() {
        if (mState == STATE_AUTO_COMPLETE) return
        if (mScreen == SCREEN_FULLSCREEN) backPress() else gotoFullscreen()
    }

    /**
     * Stops the polling loop once the view leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressAction)
    }

    open fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // Stored in the companion object, so after any device volume change all later auto-muted
        // starts follow isUserMute instead of forcing mute.
        hasUserChangeMute = true
    }

    open fun onVolumeChanged(volume: Float) {
        // Counts as muted only at exactly 0.
        isUserMute = volume == 0f
    }

    /**
     * The checks on the previous state at the next line and the PAUSE check further down must run
     * before mState is set to PLAYING at the end.
     */
    open fun onStatePlaying() {
        if (logModel.mStartPlayingTime == 0L) logModel.mStartPlayingTime = System.currentTimeMillis()
        logModel.setDramaInfo(mNewsItem)
        if (mState == STATE_PREPARED || mState == STATE_PREPARING_PLAYING) {
            // With autoMute on, the start is muted unless the user has touched the device volume,
            // in which case their last mute choice is reused.
            if (autoMute) {
                if (hasUserChangeMute) mediaInterface?.setMuted(isUserMute) else mediaInterface?.setMuted(true)
            } else {
                mediaInterface?.setMuted(false)
            }
            // Start position priority is a pending seekToInAdvance, then needPlayFromStart, then
            // the progress saved for this URL; seekToInAdvance is one-shot and cleared after use.
            if (seekToInAdvance != 0L) {
                mediaInterface?.seekTo(seekToInAdvance)
                seekToInAdvance = 0
            } else if (needPlayFromStart) {
                mediaInterface?.seekTo(0)
            } else {
                val position = VideoUtils.getSavedProgress(context, mDataSource?.currentUrl)
                if (position != 0L) mediaInterface?.seekTo(position)
            }
            logModel.isPlay = true
            // loadTime is still 0 only before the first play of this model, so the play event is
            // logged once per start rather than on every prepare callback.
            if (logModel.loadTime == 0L) ReportUtils.logVideoPlay(logModel, SourcePage.NATIVE_VIDEO, playStyle)
        }
        // Keeps the shared isUserMute in line with the player's real mute state.
        onVolumeChanged(if (mediaInterface?.isMuted() == true) 0f else 1f)
        // A resume from pause logs a new play event, which pairs with the end event logged by
        // onStatePause.
        if (mState == STATE_PAUSE) ReportUtils.logVideoPlay(logModel, SourcePage.NATIVE_VIDEO, playStyle)
        if (mStartTime != 0L) {
            logModel.loadTime = System.currentTimeMillis() - mStartTime
            mStartTime = 0L
        }
        mState = STATE_PLAYING
        applySeekbarStyle(ScrubberState.PLAYING)
    }

    /**
     * Saves the position for this URL unless an ad is playing, then logs an end event with reason
     * other_pause, so every pause and resume shows up as an end and play pair.
     */
    open fun onStatePause() {
        mState = STATE_PAUSE
        if (mediaInterface?.isPlayingAd() != true) {
            val position = currentPositionWhenPlaying
            VideoUtils.saveProgress(context, mDataSource?.currentUrl, position)
        }
        logModel.reason = "other_pause"
        logModel.calculatePlayDuration(true)
        logModel.setDramaInfo(mNewsItem)
        applySeekbarStyle(ScrubberState.PAUSED)
        ReportUtils.logVideoEnd(logModel, SourcePage.NATIVE_VIDEO, playStyle)
    }

    open fun onStateError(reason: String?) {
        mState = STATE_ERROR
        logModel.setDramaInfo(mNewsItem)
        ReportUtils.logVideoFailed(logModel, SourcePage.NATIVE_VIDEO, reason)
    }

    /**
     * dramaType is assigned only when drama metadata exists, so otherwise it keeps whatever the
     * model already holds; the bar and labels are then forced to their finished values.
     */
    open fun onStateAutoComplete() {
        logModel.reason = "end"
        logModel.calculatePlayDuration(true)
        if (mNewsItem?.dramaMetadata != null) {
            logModel.dramaType = if (mNewsItem?.dramaMetadata?.isPreview() == true) "shorts" else "drama"
        }
        logModel.dramaId = if (mNewsItem?.dramaMetadata != null) mNewsItem?.dramaMetadata?.dramaId else null
        logModel.dramaChapterId = if (mNewsItem?.dramaMetadata != null) mNewsItem?.dramaMetadata?.chaptId else null
        ReportUtils.logVideoEnd(logModel, SourcePage.NATIVE_VIDEO, playStyle)
        mState = STATE_AUTO_COMPLETE
        progressBar!!.progress = 100
        currentTimeTextView?.text = totalTimeTextView?.text
        tvRemainingTime?.text = ("0")
    }

    /**
     * Passed to every ReportUtils call made by this view.
     */
    var playStyle: String? = null

    /**
     * Empty hooks that subclasses override; touchActionMove and the teardown paths call them.
     */
    open fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Long, totalTime: String?, totalTimeDuration: Long) {}

    open fun showVolumeDialog(deltaY: Float, volumePercent: Int) {}

    open fun showBrightnessDialog(brightnessPercent: Int) {}

    open fun dismissProgressDialog() {}

    open fun dismissVolumeDialog() {}

    open fun dismissBrightnessDialog() {}

    /**
     * Holds one of the STATE_ constants; mScreen stays -1 until setUp or setScreen assigns it.
     */
    var mState: Int = STATE_IDLE
    var mScreen: Int = -1

    /**
     * Gesture tracking fields that touchActionDown resets at the start of each touch.
     */
    var mDownX: Float = 0f
    var mDownY: Float = 0f
    var mChangeVolume = false
    var mChangeBrightness = false
    var mChangePosition = false
    var mSeekTimePosition: Long = 0
    var mGestureDownPosition: Long = 0
    var mGestureDownBrightness: Float = 0f
    var mGestureDownVolume: Int = 0
    var mScreenWidth: Int = 0
    var mScreenHeight: Int = 0

    /**
     * Set while a finger is on the surface container, and setProgress leaves the bar where it is
     * while this is true so that a drag is not overwritten by polling.
     */
    var mTouchingProgressBar: Boolean = false

    fun setSeekPosition(position: Long) {
        mSeekTimePosition = position
        mediaInterface?.seekTo(position)
    }

    /**
     * Only the surface container's events are handled, and false is always returned so normal
     * click handling continues.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (v.id == R.id.surface_container) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchActionDown(x, y)
                MotionEvent.ACTION_MOVE -> touchActionMove(x, y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchActionUp()
            }
        }
        return false
    }

    open fun touchActionDown(x: Float, y: Float) {
        mTouchingProgressBar = true
        mDownX = x
        mDownY = y
        mChangeVolume = false
        mChangePosition = false
        mChangeBrightness = false
    }

    /**
     * A mode is chosen only in fullscreen and only once per gesture, after movement passes
     * THRESHOLD; in normal screen the flags stay false from touchActionDown, so moves have no
     * effect.
     */
    open fun touchActionMove(x: Float, y: Float) {
        val deltaX = x - mDownX
        var deltaY = y - mDownY
        val absDeltaX = Math.abs(deltaX)
        val absDeltaY = Math.abs(deltaY)
        if (mScreen == SCREEN_FULLSCREEN) {
            if (mDownX > VideoUtils.getScreenWidth(context)) return
            if (mDownY < VideoUtils.getStatusBarHeight(context)) return
            // A horizontal move of at least THRESHOLD selects seeking; otherwise the move is
            // vertical, so dx 50 with dy 90 leads to brightness or volume, chosen by where the
            // touch began.
            if (!mChangePosition && !mChangeVolume && !mChangeBrightness && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
                if (absDeltaX >= THRESHOLD) {
                    if (mState != STATE_ERROR) {
                        mChangePosition = true
                        mGestureDownPosition = currentPositionWhenPlaying
                    }
                } else {
                    if (mDownX < mScreenHeight * 0.5f) {
                        mChangeBrightness = enableFullScreenChangeBrightness()
                        val lp = VideoUtils.getWindow(context)!!.attributes
                        // A negative window brightness means the window follows the system
                        // setting, so the system value on its 0..255 scale is read; otherwise the
                        // 0..1 window value is scaled to 255.
                        if (lp.screenBrightness < 0) {
                            try {
                                mGestureDownBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
                            } catch (e: Settings.SettingNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            mGestureDownBrightness = lp.screenBrightness * 255f
                        }
                    } else {
                        mChangeVolume = true
                        mGestureDownVolume = mediaInterface?.volume ?: 0
                    }
                }
            }
        }
        if (mChangePosition) {
            val totalTimeDuration = duration
            // Guards the divisor, which must stay positive.
            if (PROGRESS_DRAG_RATE <= 0) PROGRESS_DRAG_RATE = 1f
            // A drag across the full screen width covers the whole duration divided by the rate;
            // with duration 600000, width 2000 and rate 1, a 500 px drag adds 150000 ms to the
            // start position, and the result is capped at the duration.
            mSeekTimePosition = (deltaX * totalTimeDuration / (mScreenWidth * PROGRESS_DRAG_RATE) + mGestureDownPosition).toLong()
            if (mSeekTimePosition > totalTimeDuration) mSeekTimePosition = totalTimeDuration
            showProgressDialog(deltaX, VideoUtils.stringForTime(mSeekTimePosition), mSeekTimePosition,
                VideoUtils.stringForTime(totalTimeDuration), totalTimeDuration)
        }
        if (mChangeVolume) {
            // Y grows downward, so the value is negated to make an upward swipe positive.
            deltaY = -deltaY
            val maxVolume = mediaInterface?.getMaxVolume() ?: 0
            // A third of the screen height spans the full volume range; with max 15 and height
            // 1080, a 360 px swipe gives 15 * 360 * 3 / 1080 = 15.
            val deltaVolume = (maxVolume.toFloat() * deltaY * 3f / mScreenHeight).toInt()
            mediaInterface?.setVolume(mGestureDownVolume + deltaVolume)
            val volumePercent = ((if (maxVolume == 0) 0 else mGestureDownVolume * 100 / maxVolume) + deltaY * 3 * 100 / mScreenHeight).toInt()
            showVolumeDialog(-deltaY, volumePercent)
        }
        if (mChangeBrightness) {
            deltaY = -deltaY
            // A third of the screen height spans 0..255; starting at 128 with height 1080, a 180
            // px swipe adds 127, giving 255 / 255 = 1, and results are kept within 0.01 to 1.
            val deltaBrightness = (255f * deltaY * 3f / mScreenHeight).toInt()
            val params = VideoUtils.getWindow(context)!!.attributes
            if (((mGestureDownBrightness + deltaBrightness) / 255f) >= 1) {
                params.screenBrightness = 1f
            } else if (((mGestureDownBrightness + deltaBrightness) / 255f) <= 0) {
                params.screenBrightness = 0.01f
            } else {
                params.screenBrightness = (mGestureDownBrightness + deltaBrightness) / 255f
            }
            VideoUtils.getWindow(context)!!.attributes = params
            val brightnessPercent = (mGestureDownBrightness * 100 / 255f + deltaY * 3f * 100 / mScreenHeight).toInt()
            showBrightnessDialog(brightnessPercent)
        }
    }

    /**
     * The seek is committed only on release, and a duration of 0 is treated as 1 so the percent
     * calculation cannot divide by zero.
     */
    open fun touchActionUp() {
        mTouchingProgressBar = false
        dismissProgressDialog()
        dismissVolumeDialog()
        dismissBrightnessDialog()
        if (mChangePosition) {
            mediaInterface?.seekTo(mSeekTimePosition)
            val duration = duration
            val progress = mSeekTimePosition * 100 / (if (duration == 0L) 1 else duration)
            progressBar!!.progress = progress.toInt()
        }
    }

    /**
     * setCurrentPlayerView resets the previous current player first, and the new player is created
     * before addTextureView so the texture listener is the new instance; keep-screen-on is then
     * set and the preparing state entered.
     */
    open fun startVideo() {
        VideoPlayUtils.onVideoStart(this)
        setCurrentPlayerView(this)
        mediaInterface = NBMediaPlayer(
            this,
            handleAudioFocus,
            if (mNewsItem != null) mNewsItem!!.dramaMetadata else null
        )
        addTextureView()
        VideoUtils.scanForActivity(context)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onStatePreparing()
    }

    /**
     * Stamps the start time that onStatePlaying turns into loadTime, and clears the bar and
     * labels.
     */
    open fun onStatePreparing() {
        mStartTime = System.currentTimeMillis()
        mState = STATE_PREPARING
        resetProgressAndTime()
    }

    open fun onStatePreparingPlaying() {
        mState = STATE_PREPARING_PLAYING
    }

    /**
     * Releases the player but keeps the reference.
     */
    open fun onStateNormal() {
        mState = STATE_NORMAL
        mediaInterface?.release()
    }

    /**
     * Logs an end event unless the reason is replay or a pause or completion has already logged
     * one; scroll, pull and tab_change also discard the accumulated elapsed time, while other
     * reasons keep it for setLogModel to restore.
     */
    open fun reset(reason: String?) {
        logModel.reason = reason
        logModel.calculatePlayDuration(true)
        if ("replay" != reason) {
            if (mState != STATE_AUTO_COMPLETE && mState != STATE_PAUSE) {
                logModel.setDramaInfo(mNewsItem)
                ReportUtils.logVideoEnd(logModel, SourcePage.NATIVE_VIDEO, playStyle)
            }
        }
        // The position must be read here, before onStateNormal changes mState, because
        // currentPositionWhenPlaying returns 0 outside the playing states.
        if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
            if (mediaInterface?.isPlayingAd() != true) {
                val position = currentPositionWhenPlaying
                VideoUtils.saveProgress(context, mDataSource?.currentUrl, position)
            }
        }
        dismissBrightnessDialog()
        dismissProgressDialog()
        dismissVolumeDialog()
        onStateNormal()
        textureViewContainer!!.removeAllViews()
        adOverLay?.removeAllViews()
        VideoUtils.scanForActivity(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mediaInterface?.release()
        if ("scroll" == reason || "pull" == reason || "tab_change" == reason) {
            ReportUtils.sLogVideoElapsed.remove(mNewsItem?.docid)
            logModel.playDuration = 0L
            logModel.playProgressTime = 0L
        }
    }

    /**
     * Records the original slot, moves this view out of its parent into the decor view at full
     * size, pushes the parent onto sContainerList, then hides the status bar, switches to sensor
     * landscape and hides the system UI.
     */
    open fun gotoFullscreen() {
        gotoFullscreenTime = System.currentTimeMillis()
        val vg = parent as ViewGroup
        mContext = vg.context
        blockLayoutParams = layoutParams
        blockIndex = vg.indexOfChild(this)
        blockWidth = width
        blockHeight = height
        vg.removeView(this)
        // Runs after removeView and inserts a clone at blockIndex, so the parent keeps a
        // placeholder in this view's slot; gotoNormalScreen later removes that placeholder at the
        // same index.
        this.clone(vg)
        sContainerList.add(vg)
        val mDecorView = VideoUtils.scanForActivity(mContext)?.window?.decorView as ViewGroup
        mDecorView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setScreenFullscreen()
        VideoUtils.hideStatusBar(mContext)
        VideoUtils.setRequestedOrientation(mContext, FULLSCREEN_ORIENTATION)
        VideoUtils.hideSystemUI(mContext)
    }

    /**
     * Records the same slot fields but leaves the view in place and pushes nothing, so returning
     * must use gotoNormalScreenWithoutStructureChange rather than gotoNormalScreen.
     */
    open fun gotoFullscreenWithoutStructureChange() {
        gotoFullscreenTime = System.currentTimeMillis()
        val vg = parent as ViewGroup
        mContext = vg.context
        blockLayoutParams = layoutParams
        blockIndex = vg.indexOfChild(this)
        blockWidth = width
        blockHeight = height
        setScreenFullscreen()
    }

    var gotoFullscreenTime: Long = 0
    var gobakFullscreenTime: Long = 0

    /**
     * Reverses gotoFullscreen by swapping the placeholder at blockIndex in the last pushed
     * container back for this view, then popping; LinkedList.last throws on an empty list, so a
     * prior push is required, which backPress checks.
     */
    open fun gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis()
        val decorView = VideoUtils.scanForActivity(mContext)?.window?.decorView as ViewGroup
        decorView.removeView(this)
        sContainerList.last.removeViewAt(blockIndex)
        if (parent != null) (parent as ViewGroup).removeView(this)
        if (blockLayoutParams == null) blockLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sContainerList.last.addView(this, blockIndex, blockLayoutParams)
        sContainerList.pop()
        setScreenNormal()
        VideoUtils.showStatusBar(mContext)
        VideoUtils.setRequestedOrientation(mContext, NORMAL_ORIENTATION)
        VideoUtils.showSystemUI(mContext)
    }

    open fun gotoNormalScreenWithoutStructureChange() {
        gobakFullscreenTime = System.currentTimeMillis()
        setScreenNormal()
    }

    /**
     * Restores the system UI, detaches from the decor view, releases the player and clears the
     * current player.
     */
    open fun clearFloatScreen() {
        VideoUtils.showStatusBar(context)
        VideoUtils.setRequestedOrientation(context, NORMAL_ORIENTATION)
        VideoUtils.showSystemUI(context)
        (VideoUtils.scanForActivity(context)?.window?.decorView as ViewGroup).removeView(this)
        mediaInterface?.release()
        sCurrentPlayerView = null
    }

    open fun setScreenNormal() {
        mScreen = SCREEN_NORMAL
    }

    open fun setScreenFullscreen() {
        mScreen = SCREEN_FULLSCREEN
    }

    /**
     * Returns 0 outside PLAYING, PAUSE and PREPARING_PLAYING, when no player exists, or when the
     * player throws IllegalStateException.
     */
    open val currentPositionWhenPlaying: Long
        get() {
            var position: Long = 0
            if (mState == STATE_PLAYING || mState == STATE_PAUSE || mState == STATE_PREPARING_PLAYING) {
                try {
                    position = mediaInterface?.getCurrentPosition() ?: 0
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    return 0
                }
            }
            return position
        }

    /**
     * Returns 0 when there is no player or when it throws IllegalStateException, and the gesture
     * and seek math uses that value.
     */
    open val duration: Long
        get() {
            return try {
                mediaInterface?.getDuration() ?: 0
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                0
            }
        }

    /**
     * A non-zero videoRotation is applied to the texture view before the new size is set.
     */
    open fun onVideoSizeChanged(width: Int, height: Int) {
        if (textureView != null) {
            if (videoRotation != 0) textureView!!.rotation = videoRotation.toFloat()
            textureView!!.setVideoSize(width, height)
        }
    }

    var videoRotation: Int = 0

    /**
     * A reported 0 is ignored; only resetProgressAndTime clears the buffered value.
     */
    open fun setBufferedProgress(bufferedProgress: Int) {
        if (bufferedProgress != 0) progressBar!!.secondaryProgress = bufferedProgress
    }

    open fun resetProgressAndTime() {
        mCurrentPosition = 0
        progressBar!!.progress = 0
        progressBar!!.secondaryProgress = 0
        currentTimeTextView!!.text = VideoUtils.stringForTime(0)
        tvRemainingTime?.text = VideoUtils.stringForTime(0)
        totalTimeTextView!!.text = VideoUtils.stringForTime(0)
    }

    /**
     * After a manual seek, this holds the target percent, and setProgress drops polled values
     * below it so the bar does not jump back; a seek to 60 ignores a polled 45, and a polled 60
     * clears it with the bar moving again on the next update.
     */
    var seekToManulPosition = -1

    var mCurrentPosition: Long = 0

    /**
     * While an ad plays, the bar's touch listener swallows all events and the thumb is hidden;
     * otherwise a listener returning false lets the bar handle touches itself, and either one
     * replaces the listener set in init.
     */
    open fun setProgress(progress: Int, position: Long, duration: Long) {
        if (mediaInterface != null) {
            // Во время рекламы перемотка заблокирована, а ползунок скрыт
            if (mediaInterface!!.isPlayingAd()) {
                progressBar?.setOnTouchListener { _, _ -> true }
                (progressBar?.thumb?.mutate())?.alpha = 0
            } else {
                progressBar?.setOnTouchListener { _, _ -> false }
                (progressBar?.thumb?.mutate())?.alpha = 255
            }
        }
        mCurrentPosition = position
        if (!mTouchingProgressBar) {
            if (seekToManulPosition != -1) {
                if (seekToManulPosition > progress) return
                seekToManulPosition = -1
            } else {
                // A progress of 0 is skipped, so the bar keeps its last value.
                if (progress != 0) progressBar!!.progress = progress
            }
        }
        // The elapsed and remaining labels change only for non-zero positions, while the total
        // label is always refreshed.
        if (position != 0.toLong()) {
            currentTimeTextView!!.text = (VideoUtils.stringForTime(position))
            tvRemainingTime?.text = (VideoUtils.stringForTime(duration - position))
        }
        totalTimeTextView!!.text = (VideoUtils.stringForTime(duration))
        if (!TextUtils.isEmpty(logModel.docId)) {
            if (!logModel.isPlay && position > 0) logModel.isPlay = true
            logModel.duration = duration
            // Keeps the furthest position reached, not the latest one.
            logModel.playProgressTime = position.coerceAtLeast(logModel.playProgressTime)
        }
        val currentTime = System.currentTimeMillis()
        if (logModel.lastLogPlayingTime == 0L) logModel.lastLogPlayingTime = currentTime
        logModel.setDramaInfo(mNewsItem)
        // The first call only stamps the time; after that, a playing heartbeat is logged at most
        // once every 60000 ms.
        if (currentTime - logModel.lastLogPlayingTime > 60000) {
            ReportUtils.logVideoPlaying(logModel, SourcePage.NATIVE_VIDEO, playStyle)
            logModel.lastLogPlayingTime = currentTime
        }
    }

    open fun hidePoster() {}

    open fun onError(what: Int, extra: Int, errorReason: String?) {
        onStateError(errorReason)
        mediaInterface?.release()
    }

    /**
     * Stops polling so updates do not fight the drag, thickens the bar and stops all ancestors
     * from intercepting.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        removeCallbacks(updateProgressAction)
        applySeekbarStyle(ScrubberState.SCRUBBING)
        var grandpa = parent
        while (grandpa != null) {
            grandpa.requestDisallowInterceptTouchEvent(true)
            grandpa = grandpa.parent
        }
    }

    /**
     * Previews times for drags by the user only; with duration 200000 and progress 25, elapsed
     * shows 50000 ms and remaining 150000 ms.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val duration = duration
            currentTimeTextView?.text = (VideoUtils.stringForTime(progress * duration / 100))
            tvRemainingTime?.text = (VideoUtils.stringForTime((100 - progress) * duration / 100))
        }
    }

    /**
     * Seeks only in PLAYING or PAUSE and then starts playback even when it was paused;
     * seekToManulPosition guards the bar until polling catches up, and updateProgress restarts the
     * loop.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        var grandpa = parent
        while (grandpa != null) {
            grandpa.requestDisallowInterceptTouchEvent(false)
            grandpa = grandpa.parent
        }
        if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
            // With progress 40 and duration 300000, the seek target is 120000 ms.
            val seekTimePosition = (seekBar.progress * duration / 100).toLong()
            seekToManulPosition = seekBar.progress
            mediaInterface?.seekTo(seekTimePosition)
            mediaInterface?.start()
            updateProgress()
            applySeekbarStyle(ScrubberState.PLAYING)
        }
    }

    /**
     * Passed to each new NBMediaPlayer in startVideo.
     */
    var handleAudioFocus: Boolean = true
    private var needPlayFromStart = false
    var seekToInAdvance: Long = 0
    var isPreloading = false

    fun getNeedPlayFromStart(): Boolean {
        return needPlayFromStart
    }

    fun setNeedPlayFromStart(needPlayFromStart: Boolean) {
        this.needPlayFromStart = needPlayFromStart
    }

    /**
     * Fullscreen ignores the ratio; otherwise only the first child is measured with the exact
     * derived size, and other children are not measured here.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mScreen == SCREEN_FULLSCREEN) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (widthRatio != 0 && heightRatio != 0) {
            val specWidth = MeasureSpec.getSize(widthMeasureSpec)
            val specHeight = (specWidth * heightRatio.toFloat() / widthRatio).toInt()
            setMeasuredDimension(specWidth, specHeight)

            val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY)
            val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY)
            getChildAt(0).measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    var blockLayoutParams: ViewGroup.LayoutParams? = null
    var blockIndex: Int = 0
    var blockWidth: Int = 0
    var blockHeight: Int = 0

    open fun enableFullScreenChangeBrightness(): Boolean = true

    /**
     * Needs a public constructor that takes only a Context; reflection failures are printed and no
     * placeholder is added, and a placeholder that is added shares this view's id and minimum size
     * and is set up in normal screen with a copy of the source.
     */
    open fun clone(vg: ViewGroup) {
        try {
            val constructor = javaClass.getConstructor(Context::class.java)
            val abstractPlayerView = constructor.newInstance(context)
            abstractPlayerView.id = id
            abstractPlayerView.minimumWidth = blockWidth
            abstractPlayerView.minimumHeight = blockHeight
            vg.addView(abstractPlayerView, blockIndex, blockLayoutParams)
            abstractPlayerView.setUp(mDataSource?.cloneMe(), SCREEN_NORMAL)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

    /**
     * Prefers the application context and falls back to the view's own context.
     */
    open fun getApplicationContext(): Context? {
        var context = context
        val appContext = context?.applicationContext
        if (appContext != null) context = appContext
        return context
    }

    open fun isFullscreenStructure(): Boolean = false

    /**
     * Copied to each new texture view in addTextureView, so a change takes effect on the next
     * start.
     */
    var forceFitCenter: Boolean = false

    @JvmField var autoMute: Boolean = true

    /**
     * Changes news.shareData in place; the share goes out only when mContext is an Activity,
     * through onShareFacebookHelper.
     */
    open fun onFacebookShareClicked(v: View?) {
        val news = mNewsItem ?: return
        val shareData = news.shareData
        shareData.sourcePage = "Native Video"
        shareData.actionButton = "bottomFacebookButton"
        onShareFacebookHelper(shareData, news)
    }

    /**
     * Unlike the other share paths, this one does not call reportShareDoc before reporting the
     * destination.
     */
    open fun onMailShareClicked(v: View?) {
        val newsItem = mNewsItem ?: return
        val shareDate = newsItem.shareData
        shareDate.sourcePage = "Native Video"
        shareDate.actionButton = "bottomMailButton"
        val shareAppOptionItem = ShareAppOptionItem.MAIL
        shareDate.actionSrc = shareAppOptionItem.name
        if (mContext is Activity) {
            ShareEventTracker.reportShareDestination(shareDate, shareAppOptionItem)
            ShareUtilV2.shareToItem(shareAppOptionItem, mContext as Activity, shareDate)
            EventLogger.logShareButtonDetail(
                "Native video End", newsItem.docid, shareDate.tag,
                shareDate.actionButton, null, null, shareDate
            )
        }
    }

    open fun onShareFacebookHelper(shareData: ShareData, news: News) {
        if (mContext is Activity) {
            val shareAppOptionItem = ShareAppOptionItem.FACEBOOK
            shareData.actionSrc = shareAppOptionItem.name
            ShareEventTracker.reportShareDoc(shareData)
            ShareEventTracker.reportShareDestination(shareData, shareAppOptionItem)
            ShareUtilV2.shareToItem(shareAppOptionItem, mContext as Activity, shareData)
            EventLogger.logShareButtonDetail(
                "Native video End", news.docid, shareData.tag,
                shareData.actionButton, null, null, shareData
            )
        }
    }

    open fun onSmsShareClicked(v: View?) {
        val news = mNewsItem ?: return
        val shareData = news.shareData
        shareData.sourcePage = "Native Video"
        shareData.actionButton = "bottomSmsButton"
        val ai = ShareAppOptionItem.SMS
        shareData.actionSrc = ai.name
        if (mContext is Activity) {
            ShareEventTracker.reportShareDoc(shareData)
            ShareEventTracker.reportShareDestination(shareData, ai)
            ShareUtilV2.shareToItem(ai, mContext as Activity, shareData)
            EventLogger.logShareButtonDetail(
                "Native video End", news.docid, shareData.tag,
                shareData.actionButton, null, null, shareData
            )
        }
    }

    /**
     * Shared across all instances: the current player, the fullscreen container stack, mute memory
     * and drag rate.
     */
    companion object {
        @JvmStatic
        val TAG: String = "AbsPlayerView"
        @JvmStatic
        var hasUserChangeMute = false
        @JvmStatic
        var isUserMute: Boolean = true
        @JvmStatic
        var sCurrentPlayerView: AbsPlayerView? = null
        /**
         * Stack of the parents that views were lifted out of; gotoFullscreen pushes and
         * gotoNormalScreen pops.
         */
        var sContainerList: LinkedList<ViewGroup> = LinkedList()
        var sHasToolBar = true
        /**
         * Divides the seek distance in touchActionMove; values of 0 or less are reset to 1 there.
         */
        var PROGRESS_DRAG_RATE = 1f

        /**
         * Restarting the same view resets it with replay, which skips the end event; a different
         * view resets the old one with another_start.
         */
        fun setCurrentPlayerView(playerView: AbsPlayerView?) {
            if (sCurrentPlayerView == playerView) {
                sCurrentPlayerView?.reset("replay")
            } else {
                sCurrentPlayerView?.reset("another_start")
            }
            sCurrentPlayerView = playerView
        }

        /**
         * Resets the current player with the given reason and clears it.
         */
        @JvmStatic
        fun releaseAllVideos(reason: String?) {
            VideoPlayUtils.onVideoStop(sCurrentPlayerView)
            if (sCurrentPlayerView != null) {
                sCurrentPlayerView!!.reset(reason)
                sCurrentPlayerView = null
            }
        }

        var VIDEO_IMAGE_DISPLAY_TYPE: Int = VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
        /**
         * Playback states stored in mState.
         */
        const val STATE_IDLE: Int = -1
        const val STATE_NORMAL: Int = 0
        const val STATE_PREPARING: Int = 1
        const val STATE_PREPARING_CHANGE_URL: Int = 2
        const val STATE_PREPARING_PLAYING: Int = 3
        const val STATE_PREPARED: Int = 4
        const val STATE_PLAYING: Int = 5
        const val STATE_PAUSE: Int = 6
        const val STATE_AUTO_COMPLETE: Int = 7
        const val STATE_ERROR: Int = 8
        const val VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER: Int = 0
        const val VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT: Int = 1
        const val VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP: Int = 2
        const val VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL: Int = 3
        /**
         * Distance in raw pixels that a surface drag must pass before touchActionMove picks a
         * gesture mode.
         */
        const val THRESHOLD: Int = 80
        const val SCREEN_NORMAL: Int = 0
        const val SCREEN_FULLSCREEN: Int = 1

        const val NORMAL_ORIENTATION: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        const val FULLSCREEN_ORIENTATION: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        /**
         * Returns true when back is handled: with a stacked container the current player is
         * restored to normal, and with no stack but a non-normal screen the back press is consumed
         * without changes.
         */
        @JvmStatic
        fun backPress(): Boolean {
            if (sContainerList.size != 0 && sCurrentPlayerView != null) {
                sCurrentPlayerView!!.gotoNormalScreen()
                return true
            } else if (sContainerList.size == 0 && sCurrentPlayerView != null && sCurrentPlayerView!!.mScreen != SCREEN_NORMAL) {
                return true
            }
            return false
        }
    }

    fun updateAll() {
        updateProgress()
    }

    /**
     * Runs only when visible, attached and with a player; position 30000 of 120000 gives 25
     * percent, and it reposts after 300 ms while playing or 1000 ms while the player is neither
     * idle nor ended.
     */
    fun updateProgress() {
        if (visibility == View.VISIBLE && isAttachedToWindow && mediaInterface != null) {
            val position = mediaInterface!!.getCurrentPosition()
            val progress = mediaInterface!!.getCurrentBufferedPercentage()
            val duration = mediaInterface!!.getDuration()
            setProgress((100 * position / (if (duration == 0L) 1 else duration)).toInt(), position, duration)
            setBufferedProgress(progress)
            // Clears any pending post first so repeated calls cannot stack several polling loops.
            removeCallbacks(updateProgressAction)
            val state = mediaInterface!!.getPlaybackState()
            if (mediaInterface!!.isPlaying()) postDelayed(updateProgressAction, 300)
            else if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) postDelayed(updateProgressAction, 1000)
        }
    }
}
