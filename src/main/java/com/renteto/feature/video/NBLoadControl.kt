package com.renteto.feature.video

import T3.N_2
import T3.h_2
import j4.d_2

/**
 * Factory for the player's load control with fixed buffer settings.
 */
class NBLoadControl private constructor() {
    companion object {
        /**
         * These non-EXP values are not read by newInstance.
         */
        private const val DEFAULT_MIN_BUFFER_MS = 4000
        private const val DEFAULT_MAX_BUFFER_MS = 8000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 1500
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 3000

        private const val DEFAULT_MIN_BUFFER_MS_EXP = 20000
        private const val DEFAULT_MAX_BUFFER_MS_EXP = 20000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_MS_EXP = 1000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS_EXP = 1800

        @JvmStatic
        fun newInstance(): N_2 {
            // Passed to d_2 as 4 * 256 = 1024.
            val allocator = d_2(4 * 256)
            val minBufferMS = DEFAULT_MIN_BUFFER_MS_EXP
            val maxBufferMS = DEFAULT_MAX_BUFFER_MS_EXP
            val bufferForPlaybackMS = DEFAULT_BUFFER_FOR_PLAYBACK_MS_EXP
            val bufferForPlaybackAfterRebufferMS = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS_EXP
            // The checks enforce the order 0 <= playback-start buffers <= min <= max. Here that is
            // 1000 and 1800 <= 20000 <= 20000.
            h_2.k(bufferForPlaybackMS, 0, "bufferForPlaybackMs", "0")
            h_2.k(bufferForPlaybackAfterRebufferMS, 0, "bufferForPlaybackAfterRebufferMs", "0")
            h_2.k(minBufferMS, bufferForPlaybackMS, "minBufferMs", "bufferForPlaybackMs")
            h_2.k(minBufferMS, bufferForPlaybackAfterRebufferMS, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
            h_2.k(maxBufferMS, minBufferMS, "maxBufferMs", "minBufferMs")
            // Equal min and max keep the buffer target at 20 s.
            return h_2(
                allocator, minBufferMS, maxBufferMS, bufferForPlaybackMS,
                bufferForPlaybackAfterRebufferMS, true
            )
        }
    }
}
