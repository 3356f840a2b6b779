/*
 * Turns a stream of touch events into a drag selection over the items of a PlaybackToggleButton.
 * Once an ACTION_MOVE passes a horizontal slop, each move picks the item under the pointer, or
 * none outside the container's padded bounds, and hands any change to PlaybackToggleButton.select.
 * Any other action ends the gesture: with a selection, it clears it, detaches from touchEvents and
 * schedules a DragSelectClearTask after clearDelay; without one, it just resets the drag state.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ads.DragSelectClearTask
import app.work3.MainThreadHandler
import app.glide.ScreenUtils
import kotlin.math.abs

class DragSelectObserver(
    val selector: PlaybackToggleButton,
    val touchEvents: LiveData<MotionEvent>
) :
    Observer<MotionEvent> {
    /**
     * The value -1f means no move has been seen in this gesture, so the first ACTION_MOVE records
     * its x here.
     */
    var startX = -1f
    var moved = false
    val slop = ScreenUtils.dpToPx(10)

    override fun onChanged(value: MotionEvent) {
        var view: View? = null
        val motionEvent = value
        // Any action other than a move ends the drag.
        if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            if (startX == -1f) {
                startX = motionEvent.x
            }

            // Once set, moved stays true until the gesture ends; with a 30 px slop and startX 100,
            // x must pass 130 or fall below 70.
            if (!moved && abs(motionEvent.x - startX) > slop) {
                moved = true
            }

            if (moved) {

                val ex: Float = motionEvent.x
                val ey: Float = motionEvent.y
                val container: View = selector.container
                val horizontalSlop = selector.horizontalSlop
                val verticalSlop = selector.verticalSlop
                when {
                    ex < container.left - horizontalSlop || ex > container.right + horizontalSlop -> {
                        // outside the container: the selection is cleared
                    }

                    ey < container.top - verticalSlop || ey > container.bottom + verticalSlop -> {
                        // outside the container: the selection is cleared
                    }

                    else -> {
                        // The x is measured from the container's left edge, so item bounds are
                        // read as positions inside it; the edges themselves don't match, and the
                        // first match wins.
                        val left = ex - container.left

                        // keeps the current selection when no item lies under the pointer
                        view = selector.selectedView
                        for (item in selector.items) {
                            if (left > item.left && left < item.right) {
                                view = item
                                break
                            }
                        }
                    }
                }
                // Identity check, so select runs only when the chosen item changes.
                if (view !== selector.selectedView) {
                    selector.selectedView = view
                    PlaybackToggleButton.select(selector, view)
                }
            }
        } else if (selector.selectedView != null) {
            PlaybackToggleButton.select(selector, null)
            touchEvents.removeObserver(this)
            MainThreadHandler.schedule(
                selector.clearDelay,
                DragSelectClearTask(selector, 1)
            )
        } else {
            startX = -1f
            moved = false
        }
    }



}
