package logging

import app.chat2.ChatFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * The assistant chat's session log: each request and each stream's function calls and their
 * results go to the analytics log (events.EventLogger), one at a time under the session's lock;
 * statusState holds the last line logged. A call and its result share the token of one stream end.
 */
class EventLogger(private val scope: CoroutineScope, private val lock: Any) {
    private val mutex = Mutex()
    private val _statusState = MutableStateFlow("")
    val statusState: StateFlow<String> = _statusState

    suspend fun requestLog() = log("chat_request", JSONObject())

    suspend fun logFunctionCalls(calls: List<ChatFunction>, token: Any, messageId: String) {
        for (call in calls) {
            log("chat_function_call", entry(call, token, messageId).put("args", call.args))
        }
    }

    suspend fun logToolResults(calls: List<ChatFunction>, token: Any, messageId: String) {
        for (call in calls) {
            log("chat_tool_result", entry(call, token, messageId).put("type", call.type.name))
        }
    }

    private fun entry(call: ChatFunction, token: Any, messageId: String) = JSONObject()
        .put("token", System.identityHashCode(token))
        .put("messageId", messageId)
        .put("functionId", call.functionId)
        .put("name", call.name)

    private suspend fun log(name: String, data: JSONObject) = mutex.withLock {
        synchronized(lock) {
            events.EventLogger.trackEvent(name, data, false, false)
            _statusState.value = "$name $data"
        }
    }

    companion object {
        @JvmStatic
        fun logMessage(message: String) = events.EventLogger.logMessage(message)
    }
}
