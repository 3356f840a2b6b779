package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData that follows the LiveData its loader makes; refresh runs the loader again and follows
 * the new one, dropping the old.
 */
class PoiFlow<T>(private val loader: () -> LiveData<T>) : MediatorLiveData<T>() {
    private var source: LiveData<T>? = null

    init {
        refresh()
    }

    fun refresh() {
        source?.let { removeSource(it) }
        source = loader().also { addSource(it) { value -> setValue(value) } }
    }
}
