/*
 * Passes tool results back to the chat: each result prunes empty messages and emits a
 * FunctionCallResult event on the view model's events flow.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import callback.ToolCallback
import kotlinx.coroutines.launch

class ToolCallbackAdapter(
    private val viewModel: ChatViewModel
) : ToolCallback {

    override fun onResult(result: String, type: String) {
        viewModel.pruneEmptyMessages()
        // Launched because onResult cannot suspend and emit may suspend.
        viewModel.viewModelScope.launch { viewModel._events.emit(ChatEvent.FunctionCallResult(result, type)) }
    }
}
