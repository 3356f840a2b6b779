/*
 * Runs the tool calls queued in pendingToolCalls, gathers one result per call into a JSON array,
 * and starts a new stream with those results in the request payload. Calls to registered
 * composables are not executed here; they are attached to a chat message for the UI to render, and
 * later UI feedback comes back through a callback as an error event. Other calls are either passed
 * whole to RequestFactory.invokeTool or invoked by name, with any exception turned into a failed
 * result. The queue is emptied once its calls have been reported through an event, and any UI call
 * switches the follow-up stream to a fresh id.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import belriro.FunctionRegistry
import app.chat2.ChatMessage
import app.chat2.Role
import app.chat2.ChatFunction
import callback.ToolCallback
import app.chat2.ToolKind
import app.json2.RequestFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * shouldDeleteLast is shared with the caller and is only ever set to true here. nextStreamId
 * serves as the messageId of each UI call and as the stream id unless a UI call was handled.
 */
internal suspend fun ChatViewModel.runFunctionCalls(
    shouldDeleteLast: Ref.BooleanRef,
    nextStreamId: String,
) {
    var resolvedNextStreamId = nextStreamId
    // The payload is built once, and every call's result is added to it under functionCallResult.
    val json = RequestFactory.buildPayload(sessionId, requestConfig)
    val resultsArray = JSONArray()
    for (call in pendingToolCalls) {
        val functionName = call.name
        val resultItem: JSONObject
        // A name registered as a composable takes priority over the suspend and by-name lookups
        // below.
        if (FunctionRegistry.composables.containsKey(functionName)) {
            // shouldDismiss falls back to true when the function has no entry in composableFlags.
            val toolCall = ChatFunction(
                messageId = nextStreamId,
                name = functionName,
                args = call.args,
                functionId = call.functionId,
                type = ToolKind.COMPOSE,
                composeAction =
                    object : ToolCallback {
                        // UI feedback arrives here outside any coroutine, so empty messages are
                        // pruned first and the error event is then emitted on viewModelScope.
                        override fun onResult(
                            result: String,
                            type: String,
                        ) {
                            pruneEmptyMessages()
                            viewModelScope.launch {
                                _events.emit(ChatEvent.ErrorEvent(result, type))
                            }
                        }
                    },
                shouldDismiss = FunctionRegistry.composableFlags[functionName] ?: true,
            )
            val messagesState = messagesFlow
            val targetId = call.messageId
            val existingMessage =
                messagesState.value.firstOrNull { message ->
                    message.id == targetId
                }
            // A target message that already has text, or that is gone (an empty reply is dropped
            // when its stream finishes), gets a new assistant message for the UI call; otherwise
            // the call is attached to the target assistant message itself.
            if (existingMessage == null || !existingMessage.content.isNullOrEmpty()) {
                messagesState.update { msgs ->
                    val newMsg =
                        listOf(
                            ChatMessage(
                                id = UUID.randomUUID().toString(),
                                role = Role.ASSISTANT,
                                content = "",
                                functions = listOf(toolCall),
                            ),
                        )
                    msgs + newMsg
                }
            } else {
                messagesState.update { messages ->
                    messages.map { message ->
                        if (message.id == targetId && message.role == Role.ASSISTANT) {
                            // Only an assistant message with the target id gains the call, and it
                            // is appended after any functions it already holds.
                            message.copy(functions = message.functions + toolCall)
                        } else {
                            message
                        }
                    }
                }
            }
            // The model gets a fixed success reply for a UI call, because the real outcome only
            // arrives later through the callback.
            resultItem = JSONObject()
                .put("ui_success", true)
                .put("result", "render ui ok")
                .put("name", functionName)
            shouldDeleteLast.element = true
        } else {
            val argsJson = call.args
            resultItem =
                if (FunctionRegistry.suspendFunctions.containsKey(functionName)) {
                    RequestFactory.invokeTool(functionName, argsJson)
                } else {
                    val item = JSONObject()
                    // An exception from a by-name call does not stop the loop; it becomes a result
                    // with success false and e.toString() as its text.
                    try {
                        item.put(
                            "result",
                            RequestFactory.formatResult(
                                FunctionRegistry.invokeByName(
                                    functionName,
                                    argsJson,
                                ),
                            ),
                        )
                            .put("success", true)
                            .put("name", functionName)
                    } catch (e: Exception) {
                        item.put("result", e.toString())
                            .put("success", false)
                            .put("name", functionName)
                    }
                    item
                }
        }
        // resultItem is stored as a string, so each entry nests JSON text, as in
        // {"id":…,"result":"{\"success\":true,…}","name":…}.
        val toolCallResult = JSONObject()
            .put("id", call.functionId)
            .put("result", resultItem.toString())
            .put("name", call.name)
        resultsArray.put(toolCallResult)
    }
    json.put("functionCallResult", resultsArray)
    val responseToLog = pendingToolCalls
    _events.emit(ChatEvent.PendingToolCalls(responseToLog))
    // Emptying the queue here means a later run will not repeat these calls.
    pendingToolCalls.clear()
    if (shouldDeleteLast.element) {
        // After a UI call, the next stream gets a new random id, so its reply does not share the
        // id that the UI call was attached to.
        resolvedNextStreamId = UUID.randomUUID().toString()
    }
    startStream(resolvedNextStreamId, json)
}
