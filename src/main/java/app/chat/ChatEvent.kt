package app.chat

import app.chat2.ChatFunction

/**
 * One-off events the chat view model sends to its screen through events: the screen scrolls,
 * answers an option, leaves for the For You feed or redraws; tool results and errors come back
 * from the cards the assistant rendered.
 */
sealed class ChatEvent {
    data object ScrollToBottom : ChatEvent()
    data class OptionClicked(val text: String, val actionType: String) : ChatEvent()
    data class GoToForYou(val target: String?) : ChatEvent()
    data object Refresh : ChatEvent()
    data class FunctionCallResult(val result: String, val type: String) : ChatEvent()
    data class ErrorEvent(val result: String, val type: String) : ChatEvent()
    data class PendingToolCalls(val calls: List<ChatFunction>) : ChatEvent()
}
