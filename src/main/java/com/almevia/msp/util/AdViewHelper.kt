/*
 * Reports a view's impression once: visibility tracking runs while the view is attached to a
 * window, and the first report with visible above zero invokes the callback.
 */
package com.almevia.msp.util

import android.view.View

class AdViewHelper(
    private val view: View,
    private var onImpression: (() -> Unit)? = null
) {
    private val visibilityTracker = VisibilityTracker(
        view,
        onVisibilityChanged = { visible, lastDuration -> if (visible > 0) {
            onImpression?.invoke()
            // Nulling the callback makes every later visible report a no-op.
            onImpression = null
            } }
    )

    private val onAttachStateChangeListener = object: View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            visibilityTracker.startTracking()
        }

        override fun onViewDetachedFromWindow(v: View) {
            visibilityTracker.stopTracking()
        }
    }

    init {
        // The listener misses an attach that already happened.
        if (view.isAttachedToWindow) {
            onAttachStateChangeListener.onViewAttachedToWindow(view)
        }
        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }
}
