/*
 * Streams a chat reply as a Flow of ChatState. When the flow is collected, it posts the crs JSON
 * to the agent's stream endpoint. It then reads the response body line by line and turns each JSON
 * line into states through ChatRepository.parseResult. The flow begins with Started. It ends after
 * Finished, after a status error, or when the body runs out. The blocking HTTP call runs in the
 * collector's context, so no request is made until something collects.
 */
package net.raltatra

import app.chat2.ChatState
import app.misc.ServerConfig
import net.raltatra.ChatRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * crs is sent as the request body exactly as it serializes. config supplies the HTTP client and
 * the origin and API key headers. authorization is sent unchanged as the Authorization header.
 */
class RaltaTraFlow(
    private val crs: JSONObject,
    private val config: ChatRepository,
    private val authorization: String
) {
    fun execute(): Flow<ChatState> = flow {
        emit(ChatState.Started)
        val crsBody = crs.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(ServerConfig.getInstance().agentUrl + "stream")
            .post(crsBody)
            .header("Authorization", authorization)
            .header("Content-Type", "application/json")
            .header("X-Origin-ID", config.originId)
            .header("X-API-Key", config.apiKey)
            .build()
        // use closes the response on every exit, including the early return and each break below.
        config.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                emit(ChatState.Error("Unexpected code $response", IOException("Unexpected code $response")))
                return@flow
            }
            response.body?.source()?.use { source ->
                while (!source.exhausted()) {
                    // Each pass reads one line of the source as one JSON object. Blank lines
                    // between messages are skipped.
                    val line = source.readUtf8Line() ?: break
                    if (line.isBlank()) continue
                    val jo = JSONObject(line)
                    // A missing status reads as 0, which is the success case. Status 1000, status
                    // 2000 and any other unlisted value emit an Error and stop reading.
                    when (jo.optInt("status", 0)) {
                        1000 -> {
                            emit(ChatState.Error("Parameters Error", Exception("Parameters Error")))
                            break
                        }
                        2000 -> {
                            emit(ChatState.Error("Internal Error", Exception("Internal Error")))
                            break
                        }
                        0 -> {
                            val message = jo.optString("message") ?: ""
                            // data may be one object or an array. If it is another type or absent,
                            // nothing is emitted for that line, but the message check below still
                            // runs.
                            when (val obj = jo.opt("data")) {
                                is JSONObject -> {
                                    val r = ChatRepository.parseResult(config, obj)
                                    emit(r)
                                }
                                is JSONArray -> {
                                    val data = jo.getJSONArray("data")
                                    for (i in 0 until data.length()) {
                                        val r = ChatRepository.parseResult(config, data.getJSONObject(i))
                                        emit(r)
                                        // A one-second pause after each Result in an array spaces
                                        // out what collectors receive.
                                        if (r is ChatState.Result) {
                                            delay(1000)
                                        }
                                    }
                                }
                            }
                            // Only a message exactly equal to completed emits Finished and stops
                            // reading. Any other message moves on to the next line.
                            if (message == "completed") {
                                emit(ChatState.Finished)
                                break
                            }
                        }
                        else -> {
                            emit(ChatState.Error("Unknown Error", Exception("Unknown Error")))
                            break
                        }
                    }
                }
            }
        }
    }
}
