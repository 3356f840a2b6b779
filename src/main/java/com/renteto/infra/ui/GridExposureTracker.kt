/*
 * Times how long each keyed item of a lazy grid stays counted as visible and reports stays longer
 * than 500 ms. Callers run checkVisibility for a key: entering visibility starts a timer through
 * addItem, and leaving ends it in removeItem, which emits the key and duration. The concurrent
 * collections let several coroutines share this state.
 */
package com.renteto.infra.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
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
import java.util.concurrent.ConcurrentHashMap

class GridExposureTracker(val state: LazyGridState) : StringItemStore {
    /**
     * Carries key-to-duration pairs, with up to 10 extra values buffered so emitters need not
     * suspend while collectors catch up.
     */
    internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 10)
    internal val eventFlow: SharedFlow<Any> = events.asSharedFlow()
    internal val visibleKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val startTimes: MutableMap<String, Long> = ConcurrentHashMap()
    private val validators: MutableSet<ExposureCheck> = ConcurrentHashMap.newKeySet()

    override fun addItem(key: String) {
        startTimes[key] = System.currentTimeMillis()
    }

    override fun getVisibleKeys() = visibleKeys

    override fun addValidator(validator: ExposureCheck) {
        validators.add(validator)
    }

    override fun removeItem(key: String) {
        // Taking the start time out means a key is reported once per stay, and a key with no start
        // time is ignored; for example, a start at 1000 and removal at 1700 give 700, which is
        // reported.
        startTimes.remove(key)?.also {
            val duration = System.currentTimeMillis() - it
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
            // With validators present, the list holds either every visible item or none, because
            // each check looks only at the item whose key matches, so the result asks whether that
            // item shows at least half its height.
            val filteredList = if (validators.isNotEmpty()) {
                ArrayList<LazyGridItemInfo>().also { filteredList ->
                    state.layoutInfo.visibleItemsInfo.forEach { item ->
                        for (validator in validators) {
                            val visibleItemsInfo =
                                state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
                            if (visibleItemsInfo != null) {
                                val hiddenTop =
                                    state.layoutInfo.viewportStartOffset - visibleItemsInfo.offset.y
                                val h = if (hiddenTop < 0) 0 else hiddenTop
                                val hiddenBottom =
                                    visibleItemsInfo.offset.y + visibleItemsInfo.size.height - state.layoutInfo.viewportEndOffset
                                val hb: Int =
                                    if (hiddenBottom < 0) 0 else hiddenBottom
                                // Example: with a viewport from 0 to 1000, an item at y -100 with
                                // height 400 hides 100 above and nothing below, so it is 0.25
                                // hidden, 0.75 visible, and counts.
                                val vHiddenRatio =
                                    maxOf(0f, (h + hb).toFloat()) / visibleItemsInfo.size.height.toFloat()
                                val visibleRatio = 1 - vHiddenRatio
                                if (visibleRatio >= 0.5f) {
                                    filteredList.add(item)
                                    break
                                }
                            }
                        }
                    }
                }
            } else {
                state.layoutInfo.visibleItemsInfo
            }
            val isVisible = filteredList.any { it.key == key }
            // Set add and remove return true only on a change, so timing starts and stops once per
            // transition.
            if (isVisible && visibleKeys.add(key)) {
                addItem(key)
            } else if (!isVisible && visibleKeys.remove(key)) {
                removeItem(key)
            }
        }
    }
}
