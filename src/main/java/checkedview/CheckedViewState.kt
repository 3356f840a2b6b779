package checkedview

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Impressions of the items of one lazy list: an item counts as seen while at least half of it is
 * on screen; when it leaves, the pair (docid, milliseconds seen) goes out on checkedViewEvents.
 */
class CheckedViewState(val lazyListState: LazyListState) {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val checkedViewEvents: SharedFlow<Any> = events
    private val visibleSince = HashMap<String, Long>()

    fun onVisibilityChanged(docid: String, visible: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (visible) {
            if (!visibleSince.containsKey(docid)) {
                visibleSince[docid] = now
            }
        } else {
            visibleSince.remove(docid)?.let { start -> events.tryEmit(docid to (now - start)) }
        }
    }
}

@Composable
fun rememberCheckedViewState(lazyListState: LazyListState): CheckedViewState =
    remember(lazyListState) { CheckedViewState(lazyListState) }

fun checkedViewModifier(docid: String, state: CheckedViewState): Modifier = Modifier.composed {
    DisposableEffect(docid, state) {
        onDispose { state.onVisibilityChanged(docid, false) }
    }
    Modifier.onGloballyPositioned { coordinates ->
        val height = coordinates.size.height
        val visibleHeight = coordinates.boundsInWindow().height
        state.onVisibilityChanged(docid, height > 0 && visibleHeight * 2 >= height)
    }
}
