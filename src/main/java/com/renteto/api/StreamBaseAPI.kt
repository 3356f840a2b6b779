package com.renteto.api

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject

/**
 * Streams a non-JSON response body as a Flow of strings instead of parsing it as JSON.
 */
abstract class StreamBaseAPI private constructor(private val listener: StreamAPIListener) : BaseAPI(listener) {

    constructor(): this(StreamAPIListener())

    init {
        isStreaming = true
        isJsonResult = false
    }

    public override fun parseResponseContent(json: JSONObject) {
    }

    public override fun handleNonJsonResult(response: String?): Int {
        // The raw body is kept in the listener and pushed to the flow; returning 0 is the result
        // passed back to BaseAPI.
        listener.result = response
        listener.emitResponse()
        return 0
    }

    fun startUp() = apply { dispatch() }.listener.flow

    class StreamAPIListener(): BaseAPIListener {
        var result: String? = null
        var sendChannel: ProducerScope<String>? = null

        /**
         * The channel is captured only once the flow is collected, so a response that arrives
         * before collection starts is dropped by emitResponse.
         */
        val flow = callbackFlow<String> {
            sendChannel = this
            awaitClose()
        }

        fun emitResponse() {
            result?.let {
                // trySend never suspends, and it is skipped when no collector is present.
                sendChannel?.trySend(it)
            }
        }

        override fun onAllFinish(task: BaseAPI) {
        }
    }
}
