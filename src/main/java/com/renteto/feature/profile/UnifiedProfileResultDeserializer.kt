/*
 * Lets Gson build UnifiedProfileResult through its org.json-based constructor.
 */
package com.renteto.feature.profile

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class UnifiedProfileResultDeserializer: JsonDeserializer<UnifiedProfileResult> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UnifiedProfileResult {
        // Turns the Gson tree back into JSON text for JSONObject, which throws JSONException on
        // malformed text.
        return UnifiedProfileResult(JSONObject(json.toString()))
    }
}
