/*
 * Describes one tool call on a message, with its argument string, kind, optional callback and
 * flags.
 */
package app.chat2

import callback.ToolCallback

data class ChatFunction(
    val messageId: String,
    val name: String,
    val args: String,
    val functionId: String,
    val type : ToolKind,
    val composeAction: ToolCallback?,
    val shouldDismiss : Boolean,
    val hidden: Boolean = false
)
