package com.almevia.android.ads.internal.domain

/**
 * The viewability of a viewable impression as its tracking event carries it: the viewport size,
 * the visible times (100% down to 1%) and the view's position, each comma separated.
 */
data class ViewabilityExtras(
    val viewportSize: String,
    val visibleTimes: String,
    val viewPosition: String,
)
