/*
 * On a double tap, stores the tap position on the tracker and sets doubleTapMode to 1, which makes
 * isDoubleTapped true.
 */
package ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(private val owner: ZoomGestureTracker) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        with(owner) {
            doubleTapX = e.x
            doubleTapY = e.y
            doubleTapMode = 1
        }
        // Returning true marks the double-tap event as handled.
        return true
    }
}
