package com.almevia.android.ads.internal.data.entity

/**
 * The playable page of a playable creative, with its click area and tap-to-try style as sent.
 */
data class PlayableItemEntity(
    val url: String,
    val clickAreaMode: String,
    val tapToTryFormat: String,
)
