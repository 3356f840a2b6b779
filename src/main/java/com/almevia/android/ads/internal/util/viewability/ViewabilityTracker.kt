package com.almevia.android.ads.internal.util.viewability

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps track of the viewability of the specified [view].
 * Visibility is checked before each draw of the view and about every second while tracking.
 * [onViewabilityChanged] callback is called when a check finds a changed state.
 */
internal class ViewabilityTracker(
    private val view: View,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val onViewabilityChanged: (ViewabilityState) -> Unit
) {

    private var isTracking = false
    private var isScheduled = false
    private val viewabilityChecker = ViewabilityChecker(view)

    /**
     * Returning true lets the draw proceed; tracking only schedules a check and never cancels
     * drawing.
     */
    private val onPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (isTracking) {
            // Not checking viewability directly in order not to count viewability right away
            scheduleViewabilityCheck()
        }
        return@OnPreDrawListener true
    }

    private val viewabilityRunnable = Runnable {
        // Cleared first so a pre-draw during the callback can schedule the next check.
        isScheduled = false
        if (viewabilityChecker.hasChanged()) {
            onViewabilityChanged(viewabilityChecker.getState())
        }
        // Heartbeat keeps the checks going about every second
        handler.postDelayed(heartbeatRunnable, 900L)
    }
    /**
     * A heartbeat firing after stopTracking does nothing, which ends the loop.
     */
    private val heartbeatRunnable = Runnable {
        if (isTracking) {
            scheduleViewabilityCheck()
        }
    }

    /**
     * Schedules update of viewable time and calls [onViewabilityChanged] in 100ms
     */
    private fun scheduleViewabilityCheck() {
        // Coalesces repeated pre-draws into one check per 100ms window.
        if (isScheduled) return
        isScheduled = true
        // A pending heartbeat is dropped because this check re-arms it; 100ms plus 900ms gives
        // about one check per second.
        handler.removeCallbacks(heartbeatRunnable)
        handler.postDelayed(
            viewabilityRunnable,
            100L
        )
    }

    /**
     * Start tracking viewability.
     * Changes are reported through [onViewabilityChanged]
     */
    fun startTracking() {
        if (isTracking) return
        isTracking = true
        // A dead observer cannot take listeners, so the view then relies on the heartbeat alone.
        view.viewTreeObserver?.apply {
            if (isAlive) {
                addOnPreDrawListener(onPreDrawListener)
            }
        }
        scheduleViewabilityCheck()
    }

    /**
     * Stop tracking viewability and reset this object's state
     */
    fun stopTracking() {
        if (!isTracking) return
        isTracking = false
        view.viewTreeObserver?.apply {
            if (isAlive) {
                removeOnPreDrawListener(onPreDrawListener)
            }
        }
        // Only messages with what 0 are removed here; posted runnables are not removed by this
        // call.
        handler.removeMessages(0)
        isScheduled = false
        // Reset so a later startTracking counts visible time from zero.
        viewabilityChecker.reset()
    }
}
