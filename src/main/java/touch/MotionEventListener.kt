package touch

import android.view.MotionEvent
import androidx.lifecycle.LiveData

/**
 * A screen or dialog that can hand its touch events to a popup: while the popup observes the
 * LiveData, touches go there instead of to the screen.
 */
interface MotionEventListener {
    fun getMotionEventLiveData(): LiveData<MotionEvent>

    /** Drops the LiveData, so touches reach the screen again. */
    fun cancelListener()
}
