/*
 * Gson turns a JSON object's "channels" array into a LocationResult. Each entry's "value" is read
 * as a comma-separated name and id pair, and entries that don't fit are dropped.
 */
package com.renteto.feature.nia.data

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.weather.Location2
import java.lang.reflect.Type

class LocationResultDeserializer : JsonDeserializer<LocationResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocationResult {
        if (json is JsonObject) {
            val obj = json

            // Any "channels" array counts, so an empty one still gives code 0 with no locations.
            if (obj["channels"] is JsonArray) {
                val locations = (obj["channels"] as JsonArray).map {
                    // Entries that are not objects are skipped
                    if (it !is JsonObject) {
                        return@map null
                    }
                    val nameKey = it["key"].asString.orEmpty()
                    val nameValue = it["value"].asString.orEmpty()

                    val values = nameValue.split(",")
                    // Exactly two parts are needed. "A, 1" gives name "A" and id "1", while a
                    // value with no comma or extra commas is dropped.
                    if (values.size == 2) {
                        // This strips spaces and control characters from both ends.
                        val name = values[0].trim { c -> c <= ' ' }
                        val docId = values[1].trim { c -> c <= ' ' }

                        // The id is kept as the postal code the picker shows; "userMultiPick"
                        // is the source of a user's added locations.
                        Location2(docId, name).apply { source = "userMultiPick" }
                    } else {
                        null
                    }
                }.filterNotNull()

                return LocationResult(code = 0, locations = locations)
            }
        }

        // Non-object input, or input with no "channels" array, ends here with code -1 and an empty
        // list.
        return LocationResult(code = -1)
    }

}
