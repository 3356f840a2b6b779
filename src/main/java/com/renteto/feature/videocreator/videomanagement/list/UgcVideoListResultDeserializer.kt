/*
 * Bridges Gson to the org.json-based UgcVideoListResult by turning the Gson tree back into text
 * and parsing it as a JSONObject. Input that is not a JSON object makes the JSONObject constructor
 * throw.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class UgcVideoListResultDeserializer : JsonDeserializer<UgcVideoListResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UgcVideoListResult {
        return UgcVideoListResult(JSONObject(json.toString()))
    }
}
