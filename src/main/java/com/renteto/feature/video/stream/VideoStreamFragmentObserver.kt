/*
 * Adapts a function to a LiveData observer; equality and hash follow the wrapped function, so two
 * wrappers of one function count as the same observer.
 */
package com.renteto.feature.video.stream

import androidx.lifecycle.Observer

internal class VideoStreamFragmentObserver <T>(
    private val function: (T?) -> Unit
) : Observer <T?> {

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is VideoStreamFragmentObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
