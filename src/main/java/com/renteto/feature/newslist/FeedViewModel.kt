/*
 * Collects view events for a news feed and keeps, per news item, the latest time reported for it.
 * Each event carries a docid, which is matched against the supplied results. The event is kept
 * only if that item sits at or after the first visible row of the given list or grid. The whole
 * map goes to EventTracker after each kept event and once more when collection ends.
 */
package com.renteto.feature.newslist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.data.News
import com.renteto.data.channel.Channel
import tracking.EventTracker
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class FeedViewModel: ViewModel() {

    /**
     * Keyed by News, so a repeated event for one item overwrites its earlier time instead of
     * adding an entry; nothing here clears the map.
     */
    private val checkedViewEvents = hashMapOf<News, Long>()

    fun collectCheckedViewEvent(
        event: SharedFlow<Any>,
        lazyListState: LazyListState?,
        lazyGridState: LazyGridState?,
        results: List<News>,
        channel: Channel
    ) {
        val scope = viewModelScope
        val scope_result = scope.launch {
            // Values that are not a Pair are skipped; the first element is read as the docid and
            // the second as a Number turned into a Long.
            event.collect { value ->
                (value as? Pair<*, *>)?.let { pair ->
                    val docId = pair.first as String?
                    val time = (pair.second as Number).toLong()
                    results.firstOrNull { news -> news.docid == docId }?.let { news ->
                        val newsIndex = results.indexOf(news)
                        // Only record items at or below the first visible item
                        if (lazyListState != null) {
                            val currentTopItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
                            // Example: if index 5 is the top visible item, an event for index 3 is
                            // dropped and one for index 7 is stored; with nothing visible the
                            // threshold is 0, so every matched item passes.
                            if (newsIndex >= (currentTopItem?.index ?: 0)) {
                                checkedViewEvents[news] = time
                                EventTracker.track(checkedViewEvents, channel, false, 12)
                            }
                        } else if (lazyGridState != null) {
                            // Reached only when no list state is given; if both states are null,
                            // matched events are discarded.
                            val currentTopItem = lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()
                            if (newsIndex >= (currentTopItem?.index ?: 0)) {
                                checkedViewEvents[news] = time
                                EventTracker.track(checkedViewEvents, channel, false, 12)
                            }
                        }
                    }
                }
            }
        }
        // Also runs when the job is cancelled by viewModelScope clearing, sending the accumulated
        // map with true where per-event calls pass false.
        scope_result.invokeOnCompletion {
            EventTracker.track(checkedViewEvents, channel, true, 4)
        }
    }
}
