package app.util

import androidx.lifecycle.Observer

class LiveDataFunctionObserver(val function: ConsumerFunction) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
