package com.renteto.api

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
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
        val sendChannel = Channel<String>(Channel.UNLIMITED)

        /**
         * The channel exists before the request is sent and keeps a response until the flow is
         * collected, so a response that arrives before collection starts still reaches it.
         */
        val flow = sendChannel.receiveAsFlow()

        fun emitResponse() {
            result?.let {
                // trySend never suspends on an unlimited channel.
                sendChannel.trySend(it)
            }
        }

        // The request is over (answered or failed), so the flow ends once what it sent is collected.
        override fun onAllFinish(task: BaseAPI) {
            sendChannel.close()
        }
    }
}
