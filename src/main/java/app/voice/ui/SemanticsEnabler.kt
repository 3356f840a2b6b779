package app.voice.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isContainer

/** Semantics block that marks the node as a container. */
object SemanticsEnabler : (Any) -> Unit {

    /**
     * The cast fails unless this runs as a semantics block.
     */
    override fun invoke(receiver: Any) {
        (receiver as SemanticsPropertyReceiver).isContainer = true
    }
}
