/*
 * Carries a page index and scroll depth, with seq and status.
 */
package com.almevia.android.ads.internal.domain

/**
 * Only seq and status default to 0.
 */
data class BrowserExtras(
    val seq: Int = 0,
    val status: Int = 0,
    val pageIndex: Int,
    val scrollDepth: Float
)
