/*
 * Reacts to each Boolean from the snapshot flow that CollectFlowJob collects, syncing the input
 * session only while the value is true and the field has focus.
 */
package app.ui.wrappers

import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import app.text.selection.TextFieldSelectionManager
import kotlinx.coroutines.flow.FlowCollector

class ToggleCollector(val state: TextFieldState,
                      val selectionRegistrar: TextInputService,
                      val editorState: TextFieldSelectionManager,
                      val updateSelection: ImeOptions
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value and a lost focus both lead to clearing.
        if (value && state.hasFocus) {
            SelectionHelper.sync(selectionRegistrar, state, editorState.value, updateSelection, editorState.offsetMapping)
        } else {
            SelectionHelper.clear(state)
        }
    }
}
