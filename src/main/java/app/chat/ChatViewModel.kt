/*
 * Holds the chat transcript as a state flow of messages and runs one streamed assistant reply per
 * send. sendMessage and sendSilentMessage prune empty messages, append an empty assistant
 * placeholder, build a payload from sessionId and requestConfig, and pass the placeholder's id to
 * startStream. startStream collects repository states: text, errors and results are written into
 * that placeholder through updateReply, announced functions are queued in pendingToolCalls and
 * logged once the stream finishes, and uiState moves between Started and Finished.
 * addComposeMessage adds a message carrying a compose tool call whose callback later reports back
 * through the events flow.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.ChatMessage
import app.chat2.ChatState
import model.RequestConfig
import app.chat2.Role
import app.chat2.ChatFunction
import app.chat2.ToolKind
import app.json2.RequestFactory
import logging.EventLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.raltatra.ChatRepository
import org.json.JSONObject
import java.util.UUID

class ChatViewModel : ViewModel() {

    private val chatRepository = ChatRepository(
        belriro.currentName,
        belriro.currentDescription
    )

    private val eventLogger = EventLogger(viewModelScope, Any())

    private val _messagesState = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messagesFlow = _messagesState

    val uiState = MutableStateFlow<ChatState>(ChatState.Finished)

    /**
     * Replaced on every startStream call; an earlier job is not cancelled here, so two streams can
     * run at once.
     */
    var sendJob: Job? = null

    // Function calls announced during a stream; handled once the stream finishes
    internal val pendingToolCalls = mutableListOf<ChatFunction>()

    val sessionId: String = UUID.randomUUID().toString()
    internal val _events = MutableSharedFlow<ChatEvent>()
    val events: SharedFlow<ChatEvent> = _events.asSharedFlow()

    val statusState = eventLogger.statusState

    var requestConfig: RequestConfig? = null




    fun sendMessage(content: String, condition: String = "input") {
        // Written into the config before the payload is built below; when requestConfig is null
        // the condition is dropped.
        requestConfig?.params?.put("condition", condition)
        val userMsg = ChatMessage(role = Role.USER, content = content)
        val assistantMsg = ChatMessage(role = Role.ASSISTANT, content = "")
        // Pruning runs before the new messages are added, so blank leftovers from earlier turns go
        // but the new empty placeholder survives until the stream fills it.
        pruneEmptyMessages()
        _messagesState.update { it + listOf(userMsg, assistantMsg) }
        val json = RequestFactory.buildPayload(sessionId, requestConfig)
        json.put("inputText", content)
        // The placeholder's id is how every streamed chunk finds the message it belongs to.
        startStream(assistantMsg.id, json)
        viewModelScope.launch { eventLogger.requestLog() }
    }

    /**
     * Sends content as the user's input without showing it as a user message, as when a card the
     * assistant rendered asks for more; logText says in the log what was sent.
     */
    fun sendSilentMessage(content: String, condition: String, logText: String) {
        requestConfig?.params?.put("condition", condition)
        val assistantMsg = ChatMessage(role = Role.ASSISTANT, content = "")
        pruneEmptyMessages()
        _messagesState.update { it + assistantMsg }
        val json = RequestFactory.buildPayload(sessionId, requestConfig)
        json.put("inputText", content)
        startStream(assistantMsg.id, json)
        EventLogger.logMessage(logText)
    }

    internal fun startStream(messageId: String, json: JSONObject) {
        sendJob = viewModelScope.launch {
            // Cancellable stream of reply states, produced on the IO dispatcher
            chatRepository.streamReply(json, "")
                .catch { error ->
                    updateReply(messageId, error.message ?: "", null)
                    uiState.value = ChatState.Finished
                }
                .collect { state ->
                    when (state) {
                        is ChatState.Started -> uiState.value = ChatState.Started
                        is ChatState.Finished -> {
                            // Drops the last message when it is blank and has no functions, such
                            // as a placeholder that received no text.
                            _messagesState.update { msgs ->
                                if (msgs.isNotEmpty() && msgs.last().content.isBlank() && msgs.last().functions.isEmpty()) msgs.dropLast(1) else msgs
                            }
                            if (pendingToolCalls.isNotEmpty()) {
                                val token = Any()
                                viewModelScope.launch {
                                    // Copied inside the coroutine, so both logging calls get the
                                    // same snapshot of the queued calls.
                                    val calls = pendingToolCalls.toList()
                                    eventLogger.logFunctionCalls(calls, token, messageId)
                                    eventLogger.logToolResults(calls, token, messageId)
                                }
                            }
                            uiState.value = ChatState.Finished
                        }
                        is ChatState.Error -> {
                            updateReply(messageId, state.errorMessage, state)
                            uiState.value = ChatState.Finished
                        }
                        is ChatState.Message -> updateReply(messageId, state.content, state)
                        is ChatState.Function -> {
                            // Function states with an empty name are ignored and never queued.
                            if (state.name.isNotEmpty()) {
                                pendingToolCalls.add(
                                    ChatFunction(messageId, state.name, state.args, state.id, ToolKind.REGULAR, null, true)
                                )
                            }
                        }
                        is ChatState.Result -> updateReply(messageId, state.result, state)
                        else -> {}
                    }
                }
        }
    }

    /**
     * Appends text to the matching assistant message, or for a Result replaces its result field.
     * Any non-Result chunk clears result. Chunks "Hel" then "lo" turn an empty placeholder into
     * "Hello". If no assistant message has this id, for example after pruning removed it, a new
     * one is appended with the text in content or result.
     */
    private fun updateReply(messageId: String, text: String, state: ChatState?) {
        // Set inside the update lambda; the lambda may rerun under contention, but it only ever
        // sets this to true.
        var found = false
        _messagesState.update { msgs ->
            msgs.map { msg ->
                if (msg.id == messageId && msg.role == Role.ASSISTANT) {
                    found = true
                    if (state is ChatState.Result) {
                        msg.copy(result = text)
                    } else {
                        msg.copy(content = msg.content + text, result = "")
                    }
                } else msg
            }
        }
        if (!found) {
            if (state is ChatState.Result) {
                _messagesState.update { it + listOf(ChatMessage(id = messageId, role = Role.ASSISTANT, content = "", result = text)) }
            } else {
                _messagesState.update { it + listOf(ChatMessage(id = messageId, role = Role.ASSISTANT, content = text, result = "")) }
            }
        }
    }

    /**
     * One id serves both the message and its tool call, and the adapter routes the call's result
     * back to this view model.
     */
    fun addComposeMessage(name: String, arguments: String) {
        val id = UUID.randomUUID().toString()
        val callback = ToolCallbackAdapter(this)
        val toolCall = ChatFunction(id, name, arguments, "", ToolKind.COMPOSE, callback, false)
        val msg = ChatMessage(id = id, role = Role.ASSISTANT, content = "", index = 1, functions = listOf(toolCall))
        _messagesState.update { it + msg }
    }

    fun appendMessages(messages: List<ChatMessage>) {
        // Given messages go before the current ones: [a, b] added to [c] gives [a, b, c].
        _messagesState.update { messages + it }
    }

    fun pruneEmptyMessages() {
        // Hidden functions are stripped first, so a message whose only functions were hidden and
        // which has no content is removed too.
        _messagesState.update { msgs ->
            msgs.map { msg -> msg.copy(functions = msg.functions.filter { !it.hidden }) }
                .filter { it.content.isNotEmpty() || it.functions.isNotEmpty() }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
