/*
 * Watches one view for changes in how many of its pixels are on screen and reports the visible and
 * total pixel counts through a callback. Each pre-draw pass while tracking schedules at most one
 * delayed check. The check calls back only when either count differs from the previous check.
 * startTracking and stopTracking add or remove the listener and cancel pending work. The flags are
 * plain fields shared by the listener, the runnable and these methods.
 */
package com.almevia.msp.util

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

internal class VisibilityTracker(
    // View will be tracked.
    private val view: View,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val onVisibilityChanged: (visiblePixels: Long, totalPixels: Long) -> Unit
) {
    private var isTracking = false
    private var isVisibilityScheduled = false

    private val onPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (isTracking) {
            scheduleVisibilityCheck()
        }
        // Returning true lets the draw go ahead.
        true
    }

    private val visibilityRunnable = object : Runnable {
        // These values persist across stop and start, so a restart with unchanged counts reports
        // nothing. Because they start at 0, a view that is 0x0 and hidden never reports.
        private var lastVisiblePixels = 0L
        private var lastTotalPixels = 0L
        private val tempRect = Rect()

        override fun run() {
            isVisibilityScheduled = false

            // calculate visibility.
            if (!view.isShown || view.windowVisibility != View.VISIBLE || !view.getGlobalVisibleRect(tempRect)) {
                tempRect.setEmpty()
            }

            val visiblePixels = tempRect.width().toLong() * tempRect.height().toLong()
            val totalPixels = view.width.toLong() * view.height.toLong()

            // check if visiblePixels and totalPixels are changed.
            if (visiblePixels != lastVisiblePixels || totalPixels != lastTotalPixels) {
                onVisibilityChanged(visiblePixels, totalPixels)
            }

            lastVisiblePixels = visiblePixels
            lastTotalPixels = totalPixels
        }
    }

    private fun scheduleVisibilityCheck() {
        // Many pre-draw passes within the 100 ms delay collapse into a single check.
        if (isVisibilityScheduled) {
            return
        }
        isVisibilityScheduled = true

        handler.postDelayed(visibilityRunnable, 100)
    }

    fun startTracking() {
        if (!isTracking) {
            isTracking = true
            view.viewTreeObserver?.takeIf { it.isAlive }?.addOnPreDrawListener(onPreDrawListener)
            scheduleVisibilityCheck()
        }
    }

    fun stopTracking() {
        if (isTracking) {
            isTracking = false
            view.viewTreeObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(onPreDrawListener)
            handler.removeCallbacks(visibilityRunnable)
            isVisibilityScheduled = false
        }
    }
}
