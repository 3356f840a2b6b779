/*
 * Builds a Media3 LoadControl with fixed buffering thresholds for the app's video players.
 */
package com.renteto.feature.video

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

/**
 * The private constructor leaves newInstance as the only way to get a LoadControl.
 */
class NBLoadControl private constructor() {
    companion object {
        private const val DEFAULT_MIN_BUFFER_MS = 4000
        private const val DEFAULT_MAX_BUFFER_MS = 8000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 1500
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 3000

        private const val DEFAULT_MIN_BUFFER_MS_EXP = 20000
        private const val DEFAULT_MAX_BUFFER_MS_EXP = 20000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_MS_EXP = 1000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS_EXP = 1800

        /**
         * JvmStatic lets Java callers use newInstance without the companion. Each call builds a
         * fresh allocator and control, so players do not share buffer memory.
         */
        @JvmStatic
        fun newInstance(): LoadControl {
            // Passed to DefaultAllocator as 4 * 256 = 1024.
            val allocator = DefaultAllocator(true, 4 * 256)
            // Playback starts once 1000 ms is buffered, or 1800 ms after a stall. Prioritizing
            // time over size keeps loading until the duration thresholds are met, even once the
            // allocator's byte target is reached. The first allocator argument makes it trim its
            // memory when reset.
            val minBufferMS = DEFAULT_MIN_BUFFER_MS_EXP
            val maxBufferMS = DEFAULT_MAX_BUFFER_MS_EXP
            val bufferForPlaybackMS = DEFAULT_BUFFER_FOR_PLAYBACK_MS_EXP
            val bufferForPlaybackAfterRebufferMS = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS_EXP
            // The builder's checks enforce the order 0 <= playback-start buffers <= min <= max. Here
            // that is 1000 and 1800 <= 20000 <= 20000.
            // Equal min and max keep the buffer target at 20 s.
            return DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(minBufferMS, maxBufferMS, bufferForPlaybackMS, bufferForPlaybackAfterRebufferMS)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
        }
    }
}
