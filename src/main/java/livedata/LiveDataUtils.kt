package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataUtils {
    /**
     * A LiveData of combiner's result, worked out again whenever either source changes.
     */
    fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(first) { result.value = combiner(it, second.value) }
        result.addSource(second) { result.value = combiner(first.value, it) }
        return result
    }
}
