/*
 * Gson deserializer that turns the JSON element back into text and reparses it as an org.json
 * JSONObject to build a GetHistoryResult.
 */
package com.renteto.feature.profile.v1

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.json.JSONObject

class HistoryResultDeserializer : JsonDeserializer<GetHistoryResult> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): GetHistoryResult {
        return GetHistoryResult(JSONObject(json.toString()))
    }
}
