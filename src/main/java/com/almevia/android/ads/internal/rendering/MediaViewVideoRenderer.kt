/*
 * Plays a native ad's video inside a media view and decides when it starts, pauses and resumes.
 * setNativeAd takes the creative and the session's saved playback state, works out the cover, the
 * volume and a start delay, and passes them to the player. AutoplayHelper starts that delay only
 * while the visibility tracker reports more than 95% of the view on screen. VideoEventListener
 * turns player callbacks into progress, quartile and mute events and, for continue-play videos,
 * writes position, volume and play intent back into the session. Detaching saves state, stops
 * tracking, drops queued callbacks and releases the player.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.VideoEvents
import com.almevia.android.ads.internal.rendering.video.VideoPlayerView
import com.almevia.android.ads.internal.util.Stopwatch
import com.almevia.msp.util.VisibilityTracker
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

internal class MediaViewVideoRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaViewRenderer(context, attrs, defStyleAttr) {

    /**
     * The video layout is inflated into this view; the player reference is null if the layout has
     * no view with that id, hence the safe calls throughout.
     */
    private val videoView: VideoPlayerView? = LayoutInflater.from(context)
        .inflate(R.layout._nova_native_media_video, this)
        .findViewById(R.id.video_player)
    private var ad: NativeAdImpl? = null
    private var popupCtaHelper: PopupCallToActionHelper? = null
    /**
     * This main-looper handler is shared with AutoplayHelper for delayed plays, and it is cleared
     * on detach.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the last visible pixel count, so the step from hidden (0) to visible can be detected.
     */
    private var visiblePixels: Long = 0
    private val autoplayHelper = AutoplayHelper()

    private fun onVisibilityChanged(visiblePixels: Long, totalPixels: Long) {
        // On that step, a continue-play video whose ad was clicked and has a saved position
        // greater than zero is restored to the saved position, volume and play intent.
        if (this.visiblePixels == 0L && visiblePixels > 0) {
            val video= ad?.creative?.video
            if (video != null && video.isContinuePlay) {
                val adSession=ad?.adSession
                if (adSession != null && adSession.adClickedAt > 0L && adSession.adPlaybackState.position > 0L) {
                    videoView?.update(adSession.adPlaybackState.position,
                            adSession.adPlaybackState.volume,
                            adSession.adPlaybackState.playWhenReady)
                }
            }
        }

        this.visiblePixels = visiblePixels
        // For example, 960 of 1000 pixels gives 96 and allows play, while 950 gives 95 and does
        // not, since the test is strictly above 95; a total of zero counts as 0%.
        val percent = if (totalPixels > 0) visiblePixels * 100 / totalPixels else 0
        autoplayHelper.setPlayable(percent > 95)
    }

    private fun savePlaybackState() {
        val playerState = videoView?.getPlayerState() ?: return

        val adPlaybackState = ad?.adSession?.adPlaybackState
        adPlaybackState?.position = playerState.position
        adPlaybackState?.volume = playerState.volume
        // playWhenReady is also set while an autoplay is still pending, so a video that was
        // waiting for visibility starts when it is next bound.
        adPlaybackState?.playWhenReady = playerState.playWhenReady || autoplayHelper.needAutoPlay()
    }

    private val visibilityTracker=VisibilityTracker(this) { visiblePixels: Long, totalPixels: Long -> onVisibilityChanged(visiblePixels, totalPixels) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityTracker.startTracking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Continue-play videos are skipped here because VideoEventListener writes their state into
        // the session as playback goes.
        if (ad?.creative?.video?.isContinuePlay != true) {
            savePlaybackState()
        }

        visibilityTracker.stopTracking()
        // Removes any queued autoplay so it cannot resume the player released below.
        handler.removeCallbacksAndMessages(null)

        videoView?.release()
        // Clearing the ad makes the same ad fail the equality check on the next bind, so it is
        // bound again in full.
        ad = null
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // The helper sees every touch before the children; the default interception result is
        // still returned.
        popupCtaHelper?.onInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    override fun setNativeAd(ad: NativeAdImpl?, omMediaEvents: OMMediaEvents?) {
        // Binding the same ad again keeps current playback untouched.
        if (this.ad?.equals(ad) == true) {
            return
        }
        this.ad = ad

        // Without a video, the player is released and autoplay is cancelled with -1.
        val creativeVideo = ad?.creative?.video ?: run {
            videoView?.release()
            autoplayHelper.playDelayed(-1)
            return
        }

        // The popup call to action is shown only when the feature is on and the creative itself is
        // not clickable; otherwise any existing helper's call to action is cleared.
        if (AdFeatures.isPopupCtaEnabled(ad) && !creativeVideo.isClickable) {
            if (popupCtaHelper == null) {
                popupCtaHelper = PopupCallToActionHelper(this)
            }
            popupCtaHelper?.setCallToAction(ad.callToAction, View.OnClickListener { view ->
                onNativeAdCtaClick(ad, view)
            })
        } else {
            popupCtaHelper?.setCallToAction(null)
        }

        val video = creativeVideo
        val adPlaybackState = ad.adSession.adPlaybackState
        // A saved position of zero or more counts as resuming, so the cover is skipped and the
        // saved volume is used.
        val isContinuePlay = adPlaybackState.position >= 0
        val coverUrl = if (isContinuePlay) null else video.coverUrl

        val vol: Float
        if (isContinuePlay) {
            vol = adPlaybackState.volume
        } else {
            vol = if (video.isMutePlay) 0f else 1f
        }
        // Resuming with playWhenReady gives 0 ms; a fresh autoplay gives 1000 ms when a cover
        // exists, so the cover shows first, and 0 ms when it does not; every other case gives -1,
        // meaning no autoplay.
        val delay = if (isContinuePlay && adPlaybackState.playWhenReady) {
            0L
        } else if (!isContinuePlay && video.isAutoPlay) {
            if (!coverUrl.isNullOrEmpty()) 1000L else 0L
        } else {
            -1L
        }

        // The player view takes clicks only when the creative is not clickable.
        videoView?.isClickable = !video.isClickable
        videoView?.setListener(VideoEventListener(ad, VideoEvents(ad.adSession, omMediaEvents), popupCtaHelper))
        videoView?.setDataSource(video.videoUrl, coverUrl, adPlaybackState.position, vol, looping = video.isLoopPlay)

        autoplayHelper.playDelayed(delay)
        // For continue-play videos, the session records whether an autoplay was scheduled.
        if (ad.creative.video?.isContinuePlay==true) {
            ad.adSession.adPlaybackState.playWhenReady = delay >= 0L
        }
        // The chosen volume is stored so a later bind resumes at the same level.
        adPlaybackState.volume = vol
    }

    fun setUseController(useController: Boolean) {
        videoView?.setUseController(useController)
    }

    /**
     * Plays only when both a delay is pending (>= 0) and the view is at least 95% visible; the
     * delay is consumed once the play runs.
     */
    inner class AutoplayHelper {
        private var playable = false
        /**
         * -1 means no play is pending; zero or more is the delay in milliseconds.
         */
        private var playDelayMills: Long = -1L

        private val playRunnable = Runnable {
            // The delay is consumed, so later visibility changes do not restart the video.
            playDelayMills = -1L
            videoView?.resume("auto")
        }

        private fun onPlayableChanged() {
            handler.removeCallbacks(playRunnable)

            if (playable) {
                schedulePlay()
            } else if (videoView?.isPlaying()==true) {
                // When visibility is lost during playback, the delay is set to 0, so the video
                // resumes at once when it becomes visible again.
                videoView.pause("auto")
                playDelayMills = 0
            }
        }

        private fun schedulePlay() {
            if (playDelayMills >= 0) {
                handler.postDelayed(playRunnable, playDelayMills)
            }
        }

        fun needAutoPlay(): Boolean {
            return playDelayMills >= 0L
        }

        fun playDelayed(delayMills: Long) {
            // Replaces any queued play; a negative delay leaves nothing scheduled.
            handler.removeCallbacks(playRunnable)
            playDelayMills = delayMills
            if (playable) {
                schedulePlay()
            }
        }

        fun setPlayable(playable: Boolean) {
            // Only a real change acts, so repeated visibility reports do not reschedule the delay.
            if (this.playable != playable) {
                this.playable = playable
                onPlayableChanged()
            }
        }
    }

    class VideoEventListener constructor(
        private val ad: NativeAdImpl,
        private val events: VideoEvents,
        private val popupCtaHelper: PopupCallToActionHelper?
    ) : VideoPlayerView.Listener {
        /**
         * -1 means no valid progress has been seen yet, so the first valid update fires the start
         * event.
         */
        private var percent = -1
        private val stopwatch = Stopwatch()
        /**
         * Stays 0 until onDurationUpdate is called; until then, progress updates after the
         * listener forwarding are ignored.
         */
        private var duration = 0L
        private var position = 0L
        private var isPlayingOrBuffering = false

        override fun onPlay(reason: String) {
            events.onVideoResume(reason)
            if (ad.creative.video?.isContinuePlay==true && reason == "manual") {
                ad.adSession.adPlaybackState.playWhenReady = true
            }
        }

        override fun onPause(reason: String) {
            events.onVideoPause(reason, duration.toInt(), position.toInt())
            if (ad.creative.video?.isContinuePlay==true && reason == "manual") {
                ad.adSession.adPlaybackState.playWhenReady = false
            }
        }

        override fun onUserMute() {
            events.onVideoMute()
            if (ad.creative.video?.isContinuePlay==true) {
                ad.adSession.adPlaybackState.volume = 0f
            }
        }

        override fun onUserUnmute() {
            events.onVideoUnmute()
            if (ad.creative.video?.isContinuePlay==true) {
                ad.adSession.adPlaybackState.volume = 1f
            }
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            ad.mediaListener?.onProgressUpdate(position, bufferedPosition)

            if (position < 0 || duration <= 0) {
                return
            }

            // The 3-second event fires on crossing 3000 ms; after a loop the position drops below
            // 3000, so it fires again.
            if (this.position < 3000 && position >= 3000) {
                events.onVideoProgress(3000)
            }
            this.position = position

            if (ad.creative.video?.isContinuePlay==true) {
                ad.adSession.adPlaybackState.position = position
            }

            // For example, 7500 ms of 30000 gives 25 and fires the first quartile; the else-if
            // chain fires at most one milestone per update.
            val curPercent = (position * 100 / duration).toInt()
            if (percent < 0 && curPercent >= 0) {
                events.onVideoStart(duration.toInt(), stopwatch.elapsedMills().toInt())
            } else if (percent < 25 && curPercent >= 25) {
                events.onVideoFirstQuartile()
            } else if (percent < 50 && curPercent >= 50) {
                events.onVideoMidpoint()
            } else if (percent < 75 && curPercent >= 75) {
                events.onVideoThirdQuartile()
            } else if (percent < 100 && curPercent >= 100) {
                // The stopwatch restarts from zero on completion and runs on only if playback
                // continues.
                stopwatch.reset()
                if (isPlayingOrBuffering) {
                    stopwatch.start()
                }
                events.onVideoComplete()
            }

            // A drop from 100 or more to below 100 means the video looped, so the repeat is
            // counted.
            if (percent >= 100 && curPercent < 100) {
                ad.adSession.adPlaybackState.repeatCount++
            }
            percent = curPercent
        }

        override fun onDurationUpdate(duration: Long) {
            this.duration = duration
            ad.mediaListener?.onDurationUpdate(duration)
        }

        /**
         * The stopwatch times playing and buffering for the start event; the popup call to action
         * is hidden during playback and shown otherwise.
         */
        override fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean) {
            this.isPlayingOrBuffering = isPlayingOrBuffering
            if (isPlayingOrBuffering) {
                popupCtaHelper?.hide()
                stopwatch.start()
            } else {
                popupCtaHelper?.show()
                stopwatch.stop()
            }
        }
    }

    companion object {
        private fun onNativeAdCtaClick(ad: NativeAdImpl, view: View) {
            // "cta" is passed as the click source.
            ad.onAdClicked(view, "cta")
        }
    }
}
