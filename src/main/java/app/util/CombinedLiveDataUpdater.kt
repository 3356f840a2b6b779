/*
 * Recomputes a MediatorLiveData from the current values of two sources each time it is invoked and
 * ignores the value passed in, so a change in either source runs the same update.
 */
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
        var valueA: Any? = null
        var valueB: Any? = null
        valueA = sourceA.value
        valueB = sourceB.value
        // A source that has no value yet passes null to the combiner.
        val combined = combiner.invoke(valueA, valueB)
        target.value = combined
    }
}
