package tools

/**
 * One parameter of a function the assistant may call, as the function's tool schema states it;
 * itemType types the items of an "array" parameter.
 */
data class ToolParameter(
    val name: String,
    val description: String,
    val type: String,
    val itemType: String = "string",
)
