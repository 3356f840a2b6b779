package com.renteto.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.api.APIException
import com.renteto.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads an answer of the app's API server into ApiResponse: "code" 0 (or no code) gives Success
 * with the body read as the declared type, any other code gives Error with that code and "status".
 */
class ResponseDeserializer : JsonDeserializer<ApiResponse<*>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ApiResponse<*> {
        val body = json.asJsonObject
        val code = body.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        if (code != 0) {
            val status = body.get("status")?.takeIf { !it.isJsonNull }?.asString
            return ApiResponse.Error(APIException(code, status))
        }
        val dataType = (typeOfT as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        return ApiResponse.Success(if (dataType == null) body else context.deserialize<Any>(body, dataType))
    }
}
