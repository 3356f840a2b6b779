package com.almevia.android.ads.internal.util

import android.os.SystemClock

/**
 * Adds up the time between start and stop calls, e.g. how long a video took to begin playing.
 */
internal class Stopwatch {
    private var startedAt = -1L
    private var elapsed = 0L

    fun start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime()
        }
    }

    fun stop() {
        if (startedAt >= 0) {
            elapsed += SystemClock.elapsedRealtime() - startedAt
            startedAt = -1L
        }
    }

    fun reset() {
        startedAt = -1L
        elapsed = 0L
    }

    fun elapsedMills(): Long {
        return if (startedAt >= 0) elapsed + SystemClock.elapsedRealtime() - startedAt else elapsed
    }
}
