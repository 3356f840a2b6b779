package com.renteto.feature.video

/**
 * The progress bar's look follows these states: thin while playing, thicker when paused and
 * thickest while the user drags it.
 */
enum class ScrubberState {
    PLAYING,
    PAUSED,
    SCRUBBING,
}
