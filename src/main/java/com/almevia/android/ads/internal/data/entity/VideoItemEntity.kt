package com.almevia.android.ads.internal.data.entity

/**
 * The video of a video creative and how it is played.
 */
data class VideoItemEntity(
    val videoUrl: String,
    val coverUrl: String,
    val isVertical: Boolean,
    val isAutoPlay: Boolean,
    val isLoopPlay: Boolean,
    val isMutePlay: Boolean,
    val isClickable: Boolean,
    val isContinuePlay: Boolean,
)
