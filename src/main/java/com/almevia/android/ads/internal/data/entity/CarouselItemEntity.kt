/*
 * Immutable value holding one carousel item's ctrUrl, body, call-to-action and image URL.
 */
package com.almevia.android.ads.internal.data.entity

data class CarouselItemEntity(
    val ctrUrl: String,
    val body: String,
    val callToAction: String,
    val imageUrl: String
)
