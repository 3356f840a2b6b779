package com.almevia.android.ads.internal.domain

/**
 * How a video ad is played, sent with its video_start event; duration and latency in milliseconds.
 */
data class VideoExtras(
    val isAutoPlay: Boolean,
    val isLoopPlay: Boolean,
    val isMutePlay: Boolean,
    val isVideoClickable: Boolean,
    val duration: Int,
    val latency: Int,
)
