package com.almevia.android.ads.internal.domain

/**
 * Where a video ad stood when it was paused or reached a milestone; times in milliseconds.
 */
data class VideoProgressExtras(
    val duration: Int,
    val position: Int,
    val repeatCount: Int,
)
