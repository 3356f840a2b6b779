package com.renteto.api

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject

/**
 * A BaseAPI whose answer is converted into one value of T and delivered as a Flow: collecting the
 * flow sends the request; a call that brought no answer to convert fails the flow with an
 * APIException carrying the result's code.
 */
abstract class FlowBaseAPI<T> : BaseAPI() {

    private var converted: Result<T>? = null

    abstract fun convert(json: JSONObject): T

    final override fun parseResponseContent(json: JSONObject) {
        converted = runCatching { convert(json) }
    }

    fun startUp(): Flow<T> = callbackFlow {
        setListener {
            val result = converted
            if (result != null) {
                result.onSuccess { value -> trySend(value) }
                    .onFailure { error -> close(error) }
            } else {
                close(APIException(apiResult.errorCode, apiResult.errorString))
            }
            close()
        }
        converted = null
        dispatch()
        awaitClose { cancel() }
    }
}
