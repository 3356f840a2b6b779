/*
 * Tracks, for each threshold, the longest unbroken stretch during which the reported percentage
 * stayed at or above it. Each update opens, extends or closes one stretch per threshold, and reset
 * clears all of them.
 */
package com.almevia.android.ads.internal.util.viewability

internal class VisibleTimeCounter(vararg thresholds: Int) {
    private val thresholds = thresholds.asList()
    private val visibleTimes = LongArray(thresholds.size)
    private val startedTimes = LongArray(thresholds.size)

    /**
     * Only ever raises a stored time, so visibleTimes keeps the longest stretch rather than a sum.
     */
    private fun compareAndSetMaxValue(arr: LongArray, index: Int, newValue: Long): Boolean {
        if (index >= 0 && index < arr.size && newValue > arr[index]) {
            arr[index] = newValue
            return true
        }
        return false
    }

    fun getVisibleTime(threshold: Int): Long {
        val i = thresholds.indexOf(threshold)
        return if (i >= 0) {
            visibleTimes[i]
        } else {
            0L
        }
    }

    fun reset() {
        visibleTimes.fill(0L)
        startedTimes.fill(0L)
    }

    /**
     * Returns true if at least one visible time has changed
     */
    fun update(percent: Int, updatedAt: Long = System.currentTimeMillis()): Boolean {
        var isChanged = false
        thresholds.forEachIndexed { i, threshold ->
            if (percent < threshold) {
                // A start of 0 means no stretch is open; closing records its length, so a start of
                // 1000 and an update at 2500 give 1500.
                if (startedTimes[i] > 0) {
                    isChanged = isChanged or compareAndSetMaxValue(visibleTimes, i, updatedAt - startedTimes[i])
                    startedTimes[i] = 0
                }
            } else { // percent >= threshold
                if (startedTimes[i] > 0) {
                    isChanged = isChanged or compareAndSetMaxValue(visibleTimes, i, updatedAt - startedTimes[i])
                } else {
                    // The first update at or above a threshold only opens a stretch, so it reports
                    // no change.
                    startedTimes[i] = updatedAt
                }
            }
        }
        return isChanged
    }
}
