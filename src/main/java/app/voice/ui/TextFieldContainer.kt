/*
 * Builds a composable that wraps a text field body in a Box padded by ContainerStartPadding and
 * ContainerEndPadding, whose semantics set a localized pane title through VoiceEventHandler case
 * 0. The semantics block is remembered by title, so it is rebuilt only when the localized string
 * changes.
 */
package app.voice.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/** Shows [function] in a horizontally padded box that carries the pane title. */
fun TextFieldContainer(
    modifier: Modifier,
    function: @Composable () -> Unit,
): @Composable () -> Unit = {
    val title = localizedString(StringKeys.PaneTitle)
    Box(
        modifier
            .padding(start = ContainerStartPadding, end = ContainerEndPadding)
            .then(Modifier.semantics(properties = remember(title) { VoiceEventHandler(title, 0) })),
        propagateMinConstraints = true,
    ) {
        // propagateMinConstraints passes the Box's minimum size on to this content.
        function()
    }
}
