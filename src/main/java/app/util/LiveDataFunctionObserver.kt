/*
 * Observer that passes each changed value to an arbitrary function.
 */
package app.util

import androidx.lifecycle.Observer

class LiveDataFunctionObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
