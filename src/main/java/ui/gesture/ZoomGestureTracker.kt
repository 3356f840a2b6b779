/*
 * Derives a zoom factor from current and initial finger spans, in either pinch or double-tap mode.
 * DoubleTapListener sets the double-tap fields through the tracker's own GestureDetector. The
 * public vars are read and written from outside.
 */
package ui.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import kotlin.math.abs

class ZoomGestureTracker(context: Context, private val listener: ScaleGestureDetector.OnScaleGestureListener,
                         private val scaleEnabled: Boolean = true, private val doubleTapEnabled: Boolean = true) {

    /**
     * Double the platform touch slop, used as the smallest initial span that can scale in
     * double-tap mode.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2

    private val detector: GestureDetector = GestureDetector(context, DoubleTapListener(this))

    var span = 0f
    var initialSpan = 0f
    var isScaling = false
    var pivotX = 0f
    var doubleTapX = 0f
    var doubleTapY = 0f
    var doubleTapMode = 0
    var inverted = false

    sealed class ZoomState {
        object IdleZoomState : ZoomState()
        data class ScaledZoomState(val scale: Float) : ZoomState()
        object LockedZoomState : ZoomState()
    }

    /**
     * In double-tap mode, the change grows at half the span ratio. Example: initialSpan 200, span
     * 300, not inverted gives spanDiff 0.25 and a factor of 1.25. An initialSpan at or below
     * touchSlop gives 1. Otherwise the factor is the plain ratio span / initialSpan.
     */
    fun getScaleFactor(): Float {
        if (isDoubleTapped) {
            // inverted flips which direction of span change counts as zooming in.
            val scaleUp = (inverted && span < initialSpan) || (!inverted && span > initialSpan)
            val spanDiff = abs(1 - (span / initialSpan)) * 0.5f

            if (initialSpan <= touchSlop) {
                return 1f
            } else {
                return if (scaleUp) {
                    (1 + spanDiff)
                } else {
                    (1 - spanDiff)
                }
            }
        } else if (initialSpan > 0) {
            return span / initialSpan
        }
        // No double tap and no positive initial span means no scaling.
        return 1f
    }

    val isDoubleTapped: Boolean
        get() = doubleTapMode != 0
}
