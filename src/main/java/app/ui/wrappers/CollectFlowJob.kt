package app.ui.wrappers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import app.text.selection.TextFieldSelectionManager

/** Collects the value of [selectionController] as a flow.
 *
 * While the value is true and the field has focus the input session is synced, otherwise it is
 * cleared. It is cleared again when collection ends. */
class CollectFlowJob(val state: TextFieldState, val selectionController: MutableState<Boolean>, val selectionRegistrar: TextInputService, val editorState: TextFieldSelectionManager, val updateSelection: ImeOptions) {
    suspend fun run() {
        try {
            // snapshotFlow emits the current value first and then only when it changes.
            snapshotFlow { selectionController.value }
                .collect(ToggleCollector(state, selectionRegistrar, editorState, updateSelection))
        } finally {
            // Clears on cancellation and failure as well as on normal completion.
            SelectionHelper.clear(state)
        }
    }
}
