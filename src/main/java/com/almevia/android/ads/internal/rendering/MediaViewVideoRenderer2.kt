/*
 * Renders a native ad's video inside a media view and reports its playback milestones. The
 * renderer owns one VideoPlayerView2 and feeds it the ad's video URL, resume position and volume
 * from the ad session's playback state. A VideoEventListener writes progress, volume and manual
 * play intent back into that same state, so a later bind of the ad picks up where playback left
 * off. Autoplay runs through AutoplayHelper: the visibility tracker marks the view playable when
 * it is more than 75% visible, and a delay armed by setNativeAd is posted on the main handler only
 * while it is playable. Detaching stops tracking, drops pending posts, releases the player and
 * forgets the ad.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.VideoEvents
import com.almevia.android.ads.internal.rendering.video.VideoPlayerView2
import com.almevia.android.ads.internal.util.Stopwatch
import com.almevia.msp.util.VisibilityTracker
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

internal class MediaViewVideoRenderer2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaViewRenderer(context, attrs, defStyleAttr) {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Integer percent: 600 of 800 visible pixels gives 75, which is not above 75, so play stays
     * blocked; a zero total counts as 0.
     */
    private val visibilityTracker = VisibilityTracker(this) { visiblePixels, totalPixels ->
        val visibilityPercent: Long = if (totalPixels > 0) {
            visiblePixels * 100 / totalPixels
        } else {
            0
        }
        // Repeated reports on the same side of the threshold do nothing, because setPlayable only
        // acts on a change.
        autoplayHelper.setPlayable(visibilityPercent > 75)
    }

    private val autoplayHelper = AutoplayHelper()

    private var ad: NativeAdImpl? = null

    private val videoView: VideoPlayerView2?

    init {
        videoView = VideoPlayerView2(context)
        videoView.setBackgroundColor(
            context.getColor(android.R.color.black)
        )
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityTracker.startTracking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibilityTracker.stopTracking()
        // Drops a pending autoplay post so it cannot resume the player after release.
        handler.removeCallbacksAndMessages(null)
        videoView?.release()
        // Clearing the ad lets a later setNativeAd with the same ad pass the equality check and
        // rebind the player.
        ad = null
    }

    override fun setNativeAd(
        ad: NativeAdImpl?,
        omMediaEvents: OMMediaEvents?,
    ) {
        // Binding the same ad again, or null twice, is a no-op, so the player is not reset.
        if (this.ad == ad) {
            return
        }
        this.ad = ad
        val video = ad?.creative?.video
        if (ad == null || video == null) {
            videoView?.release()
            // A delay of -1 disarms autoplay.
            autoplayHelper.playDelayed(-1)
            return
        }
        val adPlaybackState = ad.adSession.adPlaybackState
        // A non-negative stored position means this ad already played in the session, so the saved
        // volume and play intent win over the creative defaults and the cover is skipped.
        val adPlaying = adPlaybackState.position >= 0
        val coverUrl = if (adPlaying) {
            null
        } else {
            video.coverUrl
        }

        val volume = if (adPlaying) {
            adPlaybackState.volume
        } else {
            if (video.isMutePlay) 0f else 1f
        }

        val autoSeek = if (adPlaying) {
            // continue auto seek if ad is playing
            adPlaybackState.playWhenReady
        } else {
            video.isAutoPlay
        }

        // Example: an autoplay creative with a cover that has not played yet waits 1000 ms; a
        // resumed ad has no cover and plays at 0 ms; without autoSeek the delay stays -1 and
        // nothing autoplays.
        var autoplayDelay = -1L
        if (autoSeek) {
            // auto play, show cover for 1s if exists
            autoplayDelay = if (!TextUtils.isEmpty(coverUrl)) 1000L else 0L
        }

        // Each bind gets a fresh listener, so milestone tracking starts again from -1.
        videoView?.setListener(VideoEventListener(ad, VideoEvents(ad.adSession, omMediaEvents)))

        videoView?.setDataSource(
            video.videoUrl, adPlaybackState.position, volume, looping = video.isLoopPlay,
        )

        // Posts the play at once only if the view is already playable; otherwise the armed delay
        // waits for visibility.
        autoplayHelper.playDelayed(autoplayDelay)
    }

    /**
     * Turns player callbacks into VideoEvents milestones and mirrors progress, volume and manual
     * play intent into the ad session's playback state.
     */
    class VideoEventListener(
        private val ad: NativeAdImpl,
        private val events: VideoEvents,
    ) : VideoPlayerView2.Listener {
        private var duration: Long = 0

        private var position: Long = 0

        /**
         * -1 means no valid progress yet, so the first update with a known duration fires the
         * start event.
         */
        private var percent: Int = -1

        /**
         * Times playing or buffering; its reading goes out with the start event, and it restarts
         * at each completion.
         */
        private var stopwatch = Stopwatch()

        private var isPlayingOrBuffering: Boolean = false

        override fun onDurationUpdate(duration: Long) {
            this.duration = duration
            ad.mediaListener?.onDurationUpdate(duration)
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            ad.mediaListener?.onProgressUpdate(position, bufferedPosition)

            val duration = this.duration
            // Until a duration is known, progress reaches the media listener but produces no
            // events or state changes.
            if (position < 0 || duration <= 0) {
                return
            }

            // Fires on each upward crossing of 3 s, so it can fire again after a loop brings the
            // position back below 3000.
            if (this.position < 3000L && position >= 3000L) {
                events.onVideoProgress(3000)
            }

            this.position = position
            ad.adSession.adPlaybackState.position = position

            // Example: 45000 of 60000 ms gives 75, the third quartile.
            val percent = (position * 100 / duration).toInt()

            val lastPercent = this.percent
            // The else-if chain emits at most one milestone per update; a jump from 10 to 60 fires
            // only the first quartile, and the midpoint is then never reported because lastPercent
            // is already past 50.
            if (lastPercent < 0 && percent >= 0) {
                events.onVideoStart(duration.toInt(), stopwatch.elapsedMills().toInt())
            } else if (lastPercent < 25 && percent >= 25) {
                events.onVideoFirstQuartile()
            } else if (lastPercent < 50 && percent >= 50) {
                events.onVideoMidpoint()
            } else if (lastPercent < 75 && percent >= 75) {
                events.onVideoThirdQuartile()
            } else if (lastPercent < 100 && percent >= 100) {
                stopwatch.reset()
                if (isPlayingOrBuffering) {
                    stopwatch.start()
                }
                events.onVideoComplete()
            }
            // A drop from 100 or more back below 100 means the looping player restarted, so it is
            // counted as a repeat.
            if (this.percent >= 100 && percent < 100) {
                // New repeat loop
                ad.adSession.adPlaybackState.let {
                    it.repeatCount = it.repeatCount + 1
                }
            }

            this.percent = percent
        }

        override fun onPause(reason: String) {
            events.onVideoPause(reason, duration.toInt(), position.toInt())
            // Only manual pauses change the stored intent; auto pauses caused by visibility leave
            // it, so a rebind still resumes.
            if (reason == "manual") {
                ad.adSession.adPlaybackState.playWhenReady = false
            }
        }

        override fun onPlay(reason: String) {
            events.onVideoResume(reason)
            if (reason == "manual") {
                ad.adSession.adPlaybackState.playWhenReady = true
            }
        }

        override fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean) {
            this.isPlayingOrBuffering = isPlayingOrBuffering
            if (isPlayingOrBuffering) {
                stopwatch.start()
            } else {
                stopwatch.stop()
            }
        }

        override fun onUserMute() {
            events.onVideoMute()
            // The stored volume is only 0 or 1, and setNativeAd reuses it on the next bind.
            ad.adSession.adPlaybackState.volume = 0f
        }

        override fun onUserUnmute() {
            events.onVideoUnmute()
            ad.adSession.adPlaybackState.volume = 1f
        }
    }

    /**
     * Combines the visibility flag with a one-shot armed delay; a play is posted only while both
     * hold.
     */
    inner class AutoplayHelper {
        private var playable: Boolean = false
        /**
         * -1 means disarmed; any value of 0 or more is the wait before an automatic resume.
         */
        private var playDelayMills: Long = -1

        private val playRunnable = Runnable {
            // Disarms before resuming, so each arming plays at most once.
            playDelayMills = -1
            videoView?.resume("auto")
        }

        private fun onPlayableChanged() {
            // If the view is hidden before the post runs, the delay stays armed and is posted in
            // full again when the view becomes visible.
            handler.removeCallbacks(playRunnable)
            if (playable) {
                schedulePlay()
            } else {
                videoView?.let {
                    if (it.isPlaying()) {
                        it.pause("auto")
                        // Re-arms with no delay after an auto pause, so the video resumes at once
                        // when it is visible again; a video that was not playing stays disarmed.
                        this@AutoplayHelper.playDelayMills = 0
                    }
                }
            }
        }

        private fun schedulePlay() {
            if (playDelayMills >= 0) {
                handler.postDelayed(playRunnable, playDelayMills)
                // The request is consumed once the play runs, so a later visibility change does
                // not replay unless re-armed.
            }
        }

        fun needAutoPlay(): Boolean = playDelayMills >= 0

        fun playDelayed(delayMills: Long) {
            // Replaces any earlier arming and its pending post.
            handler.removeCallbacks(playRunnable)
            playDelayMills = delayMills
            if (playable) {
                schedulePlay()
            }
        }

        fun setPlayable(playable: Boolean) {
            if (this.playable != playable) {
                this.playable = playable
                onPlayableChanged()
            }
        }
    }
}
