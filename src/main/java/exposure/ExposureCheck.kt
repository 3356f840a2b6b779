package exposure

import androidx.compose.foundation.lazy.LazyListState

/**
 * A check a list item must pass to count as seen on screen.
 */
fun interface ExposureCheck {
    fun isValid(state: LazyListState, key: String): Boolean
}
