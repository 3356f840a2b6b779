package com.almevia.android.ads.internal.domain

import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

/**
 * Turns a video ad's playback into its session's tracking events and, when the ad is measured,
 * into the OM media events.
 */
internal class VideoEvents(
    private val adSession: AdSession,
    private val omMediaEvents: OMMediaEvents?,
) {
    private val video: Video? = adSession.ad.creative.video

    fun onVideoStart(duration: Int, latency: Int) {
        val video = video ?: return
        adSession.onAdEvent(
            TrackingEvent.EVENT_TYPE_VIDEO_START,
            videoExtras = VideoExtras(
                isAutoPlay = video.isAutoPlay,
                isLoopPlay = video.isLoopPlay,
                isMutePlay = video.isMutePlay,
                isVideoClickable = video.isClickable,
                duration = duration,
                latency = latency,
            )
        )
        omMediaEvents?.start(duration.toLong(), if (video.isMutePlay) 0f else 1f)
    }

    fun onVideoResume(reason: String) {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_RESUME, reason = reason)
        omMediaEvents?.resume()
    }

    fun onVideoPause(reason: String, duration: Int, position: Int) {
        adSession.onAdEvent(
            TrackingEvent.EVENT_TYPE_VIDEO_PAUSE,
            reason = reason,
            videoProgressExtras = VideoProgressExtras(duration, position, adSession.adPlaybackState.repeatCount)
        )
        omMediaEvents?.pause()
    }

    fun onVideoMute() {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_MUTE)
        omMediaEvents?.volumeChange(0f)
    }

    fun onVideoUnmute() {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_UNMUTE)
        omMediaEvents?.volumeChange(1f)
    }

    fun onVideoProgress(offset: Long) {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_PROGRESS, offset = offset)
    }

    fun onVideoFirstQuartile() {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_FIRST_QUARTILE)
        omMediaEvents?.firstQuartile()
    }

    fun onVideoMidpoint() {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_MIDPOINT)
        omMediaEvents?.midpoint()
    }

    fun onVideoThirdQuartile() {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_THIRD_QUARTILE)
        omMediaEvents?.thirdQuartile()
    }

    fun onVideoComplete() {
        adSession.onAdEvent(TrackingEvent.EVENT_TYPE_VIDEO_COMPLETE)
        omMediaEvents?.complete()
    }
}
