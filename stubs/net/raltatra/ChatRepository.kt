package net.raltatra

import app.chat2.ChatState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Stand-in for the assistant SDK's chat repository (the SDK is not served): it keeps the agent's
 * name and description, and its reply streams come from the SDK's own stream client
 * ([RaltaTraFlow]) posting to the agent service, here the API server replacement. The agent
 * asks for no key.
 */
class ChatRepository(val name: String, val description: String) {

    val originId: String = name
    val apiKey: String = ""
    val client: OkHttpClient = OkHttpClient()

    fun streamReply(request: JSONObject, authorization: String): Flow<ChatState> =
        RaltaTraFlow(request, this, authorization).execute().flowOn(Dispatchers.IO)

    companion object {
        /** One piece of the agent's answer: a final result, else a piece of its text. */
        fun parseResult(config: ChatRepository, data: JSONObject): ChatState =
            if (data.optString("type") == "result") ChatState.Result(data.optString("content"))
            else ChatState.Message(data.optString("content"))
    }
}
