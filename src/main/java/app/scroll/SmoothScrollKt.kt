/*
 * Scrolls a ScrollableState by a distance inside a default-priority scroll and returns how much
 * was consumed.
 */
package app.scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState

suspend fun ScrollableState.scrollBy(distance: Float): Float {
    var currDistance = 0f
    scroll(MutatePriority.Default) {
        currDistance = scrollBy(distance)
    }
    return currDistance
}
