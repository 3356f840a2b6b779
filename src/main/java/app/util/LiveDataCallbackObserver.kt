/*
 * Observer that forwards every changed value to a CombinedLiveDataUpdater.
 */
package app.util

import androidx.lifecycle.Observer

class LiveDataCallbackObserver(val callback: CombinedLiveDataUpdater) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
