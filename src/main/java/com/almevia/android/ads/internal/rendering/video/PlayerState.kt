/*
 * Holds a player's position, volume and play-when-ready flag together.
 */
package com.almevia.android.ads.internal.rendering.video

data class PlayerState(
    val position: Long,
    val volume: Float,
    val playWhenReady: Boolean,
)
