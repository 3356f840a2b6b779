package checker

import androidx.compose.foundation.lazy.LazyListState
import exposure.ExposureCheck
import kotlin.math.max

/**
 * An item counts as seen when at least half of its height is inside the list's viewport.
 */
class ViewChecker : ExposureCheck {
    override fun isValid(state: LazyListState, key: String): Boolean {
        val layoutInfo = state.layoutInfo
        val item = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } ?: return false
        if (item.size <= 0) {
            return false
        }
        val hiddenTop = max(0, layoutInfo.viewportStartOffset - item.offset)
        val hiddenBottom = max(0, item.offset + item.size - layoutInfo.viewportEndOffset)
        return 1f - (hiddenTop + hiddenBottom).toFloat() / item.size >= 0.5f
    }
}
