package app.visibility2

import android.view.ViewTreeObserver

/**
 * Throttles visibility checks to one pending post per tracker, and only while the owner is
 * attached.
 */
class VisibilityPreDrawListener(val owner: VisibilityTracker) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Schedule at most one pending visibility check at a time
        if (owner.attached && !owner.scheduled) {
            owner.scheduled = true
            // The check runs 100 ms after the draw rather than inside it.
            owner.handler.postDelayed(owner.checkRunnable, 100)
        }
        // Returning true lets the current draw continue.
        return true
    }
}
