package model

import org.json.JSONObject

/**
 * What each request to the assistant carries about the user: the user id, the app context its
 * replies use, and the shared params the chat writes into (such as the condition of the last
 * message). params is the same object as context's "params", so a value put there is sent.
 */
data class RequestConfig(
    val userId: String,
    val context: JSONObject,
    val params: JSONObject? = null,
)
