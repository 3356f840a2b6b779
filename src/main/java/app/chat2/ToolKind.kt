package app.chat2

/**
 * How a tool call from the assistant is handled: REGULAR calls run as functions, COMPOSE calls
 * render a card in the chat.
 */
enum class ToolKind {
    REGULAR,
    COMPOSE
}
