/*
 * Describes one carousel card with body, call to action and link.
 */
package com.almevia.android.ads.internal.domain

/**
 * Only image is nullable; the other three fields are always present.
 */
data class CarouselItem(
    val body: String,
    val image: Image?,
    val callToAction: String,
    val clickThroughUrl: String,
)
