/*
 * Holds an ad video's URL, cover URL and playback flags: vertical, autoplay, loop, mute, clickable
 * and continue-play.
 */
package com.almevia.android.ads.internal.domain

data class Video(
        // Base
        val videoUrl: String,
        val coverUrl: String,
        val isVertical: Boolean,
        val isAutoPlay: Boolean,
        val isLoopPlay: Boolean,
        val isMutePlay: Boolean,
        val isClickable: Boolean,
        val isContinuePlay: Boolean,


)
