package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedLiveDataUpdater(
    val target: MediatorLiveData<Any?>,
    val combiner: Function2<Any?, Any?, Any?>,
    val sourceA: LiveData<Any?>,
    val sourceB: LiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        var a: Any? = null
        var b: Any? = null
        a = sourceA.value
        b = sourceB.value
        val combined = combiner.invoke(a, b)
        target.value = combined
    }
}
