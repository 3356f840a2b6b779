/*
 * Samples how much of a view is on screen and accumulates time spent above the 100, 75, 50, 25 and
 * 1 percent thresholds. Each hasChanged call takes a fresh snapshot, feeds its percentage to the
 * counter and stores it. getState then reports that stored snapshot with the per-threshold times,
 * giving zeros before the first sample or after reset.
 */
package com.almevia.android.ads.internal.util.viewability

import android.graphics.Rect
import android.view.View

internal class ViewabilityChecker constructor(private val view: View) {
    private var firstVisibleNotified = false
    private var snapshot: Snapshot? = null

    /**
     * These thresholds are the same values that getState queries.
     */
    private val counter =  VisibleTimeCounter(100,75,50,25,1)
    /**
     * Reused on every sample to avoid allocating, so each snapshot overwrites their contents.
     */
    private val tempRect = Rect()
    private val tempLocation = intArrayOf(0, 0)

    private val viewabilitySnapshot: Snapshot
        get() {
            val resources = view.resources
            val displayMetrics = resources?.displayMetrics

            // getGlobalVisibleRect is reached only when the earlier checks pass, so the rect may
            // still hold the previous sample; clearing it forces visiblePixels to 0 whenever the
            // view is hidden, unfocused or off screen.
            if (!(
                        view.isShown
                                && view.hasWindowFocus()
                                && view.windowVisibility == View.VISIBLE
                                && view.getGlobalVisibleRect(tempRect))
            ) {
                tempRect.setEmpty()
            }
            view.getLocationOnScreen(tempLocation)

            val snapshotTime = System.currentTimeMillis()
            // Without display metrics, density and viewport size fall back to 0.
            val scale = displayMetrics?.density ?: 0f
            val viewportWidth = displayMetrics?.widthPixels ?: 0
            val viewportHeight = displayMetrics?.heightPixels ?: 0

            val viewTop = tempLocation[1]
            val viewLeft = tempLocation[0]
            // The view's bounds come from its screen location plus its laid-out size, whatever
            // part of it is clipped.
            val viewRight = viewLeft + view.width
            val viewBottom = tempLocation[1] + view.height
            val visibleTop = tempRect.top
            val visibleLeft  = tempRect.left
            val visibleRight = tempRect.right
            val visibleBottom = tempRect.bottom

            return Snapshot(snapshotTime,
                scale,
                viewportWidth,
                viewportHeight,
                viewTop,
                viewLeft,
                viewRight,
                viewBottom,
                visibleTop,
                visibleLeft,
                visibleRight,
                visibleBottom)
        }


    fun getState(): ViewabilityState {
        return ViewabilityState(
            viewportWidth = snapshot?.viewportWidth?:0,
            viewportHeight = snapshot?.viewportHeight?:0,
            viewTop = snapshot?.viewTop?:0,
            viewLeft = snapshot?.viewLeft?:0,
            viewRight = snapshot?.viewRight?:0,
            viewBottom = snapshot?.viewBottom?:0,
            visibleTop = snapshot?.visibleTop?:0,
            visibleLeft = snapshot?.visibleLeft?:0,
            visibleRight = snapshot?.visibleRight?:0,
            visibleBottom = snapshot?.visibleBottom?:0,
            visibleTime100 = counter.getVisibleTime(100),
            visibleTime75 = counter.getVisibleTime(75),
            visibleTime50 = counter.getVisibleTime(50),
            visibleTime25 = counter.getVisibleTime(25),
            visibleTime1 = counter.getVisibleTime(1)
        )
    }

    fun reset(){
        firstVisibleNotified = false
        snapshot = null

        counter.reset()
    }

    /**
     * The counter is updated on every call. The result is also true once, on the first sample with
     * any visible pixels, until reset.
     */
    fun hasChanged(): Boolean {
        val viewabilitySnapshot = viewabilitySnapshot
        var hasChanged = false

        // The non-short-circuit or makes counter.update run even after a change is already known.
        hasChanged = hasChanged or counter.update(viewabilitySnapshot.visiblePercent, viewabilitySnapshot.updatedAt)

        if (!firstVisibleNotified && viewabilitySnapshot.visiblePixels > 0) {
            firstVisibleNotified = true
            hasChanged = true
        }
        // The snapshot is stored after the counter is updated, so getState reflects this latest
        // sample.
        snapshot = viewabilitySnapshot

        return hasChanged
    }

}
