package app.chat2

/**
 * Steps of a streamed chat reply, from Started through text, reasoning, tool calls and results to
 * Finished, with Error carrying the failure.
 */
sealed class ChatState {
    data object Started : ChatState()
    data class Message(val content: String) : ChatState()
    data class Think(val content: String) : ChatState()
    data class Function(
        val id: String,
        val name: String,
        val args: String,
    ) : ChatState()
    data class Result(val result: String) : ChatState()
    data object Finished : ChatState()
    data class Error(val errorMessage: String, val throwable: Exception) : ChatState()
}
