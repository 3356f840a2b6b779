package net.raltatra

import app.chat2.ChatState
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Stand-in for the assistant SDK's chat repository (the SDK's agent service is not served, and its
 * client in net/raltatra posts to a fixed outside address): it keeps the agent's name and
 * description, and as no agent service answers, each reply stream starts and ends in an error.
 */
class ChatRepository(val name: String, val description: String) {

    fun streamReply(request: JSONObject, authorization: String): Flow<ChatState> = flow {
        emit(ChatState.Started)
        val error = IOException("The assistant service is not available")
        emit(ChatState.Error(error.message ?: "", error))
    }
}
