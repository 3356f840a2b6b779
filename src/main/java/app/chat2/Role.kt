package app.chat2

/**
 * Who wrote a chat message.
 */
enum class Role {
    USER,
    ASSISTANT
}
