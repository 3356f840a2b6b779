/*
 * Times how long keyed items of a lazy list stay counted as visible and emits stays longer than
 * 500 ms. It follows the same addItem, removeItem and checkVisibility flow as the grid tracker.
 * Its collections are plain, so the visibility transition runs under a lock on the tracker.
 */
package com.renteto.infra.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import dispatchers.AppDispatchers
import com.renteto.ParticleApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import exposure.ExposureCheck

class ListExposureTracker(val state: LazyListState) : StringItemStore {
    internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 10)
    internal val eventFlow: SharedFlow<Any> = events.asSharedFlow()
    /**
     * A plain set, which checkVisibility changes only inside its synchronized block.
     */
    internal val visibleKeys = mutableSetOf<String>()
    private val startTimes = mutableMapOf<String, Long>()
    private val validators = mutableSetOf<ExposureCheck>()

    override fun addItem(key: String) {
        startTimes[key] = System.currentTimeMillis()
    }

    override fun getVisibleKeys() = visibleKeys

    override fun addValidator(validator: ExposureCheck) {
        validators.add(validator)
    }

    override fun removeItem(key: String) {
        startTimes.remove(key)?.also {
            val duration = System.currentTimeMillis() - it
            // The emit runs in its own coroutine so this non-suspending method returns at once,
            // and the key is also added to the application's loadedPlacements.
            if (duration > 500) {
                CoroutineScope(AppDispatchers.IO).launch {
                    events.emit(key to duration)
                }
                ParticleApplication.instance.loadedPlacements.add(key)
            }
        }
    }

    override fun getEventFlow() = eventFlow

    override suspend fun checkVisibility(key: String) {
        withContext(Dispatchers.Default) {
            val filteredList = if (validators.isNotEmpty()) {
                ArrayList<LazyListItemInfo>().also { filteredList ->
                    state.layoutInfo.visibleItemsInfo.forEach { item ->
                        for (validator in validators) {
                            // The validator receives the state and key, not the item, so one
                            // passing check admits every visible item and the key test below
                            // decides.
                            if (validator.isValid(state, key)) {
                                filteredList.add(item)
                                break
                            }
                        }
                    }
                }
            } else {
                state.layoutInfo.visibleItemsInfo
            }
            val isVisible = filteredList.any { it.key == key }
            // The lock makes the contains check and the following add or remove one step, so two
            // concurrent checks cannot both start or both stop timing one key.
            synchronized(this@ListExposureTracker) {
                if (isVisible && !visibleKeys.contains(key)) {
                    visibleKeys.add(key)
                    addItem(key)
                } else if (!isVisible && visibleKeys.contains(key)) {
                    visibleKeys.remove(key)
                    removeItem(key)
                }
            }
        }
    }
}
