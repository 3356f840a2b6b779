/*
 * Gson hook for GetReactionResult that turns the parsed JsonElement back into text and wraps it in
 * an org.json JSONObject, so the result's constructor does all field parsing.
 */
package com.renteto.feature.profile.v1

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.json.JSONObject

class ReactionResultDeserializer : JsonDeserializer<GetReactionResult> {
    
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GetReactionResult {
        val result = JSONObject(json.toString())
        return GetReactionResult(result)
    }
}
