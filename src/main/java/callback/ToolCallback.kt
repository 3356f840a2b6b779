package callback

/**
 * Receives what a chat tool produced: the result text and its type.
 */
interface ToolCallback {
    fun onResult(result: String, type: String)
}
