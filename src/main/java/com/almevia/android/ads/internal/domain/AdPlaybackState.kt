package com.almevia.android.ads.internal.domain

/**
 * Holds per ad-view variables that need to persist across ad view destroy/rebuilds.
 */
data class AdPlaybackState(
    var repeatCount: Int = 0,

    var position: Long = -1,
    var volume: Float = -1f,
    var playWhenReady: Boolean = false,

    )
