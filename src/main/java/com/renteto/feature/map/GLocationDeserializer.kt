/*
 * Turns one location JSON object into a GLocation. Gson calls deserialize, which re-parses the
 * element's text with org.json and hands it to parseJson. GLocationListDeserializer also calls
 * parseJson directly for each list entry. Coordinates come either from a nested geometry.location
 * object or from flat keys, and the other fields come from flat keys with defaults.
 */
package com.renteto.feature.map

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class GLocationDeserializer : JsonDeserializer<GLocation> {
    companion object {
        fun parseJson(data: JSONObject): GLocation {
            val location = GLocation()
            val jsonGeometry = data.optJSONObject("geometry")


            if (jsonGeometry == null) {
                // optDouble yields NaN, not null, when the key is missing, so NaN is mapped to null on
                // this path.
                location.lat = data.optDouble("lat").takeIf { !it.isNaN() }
                // "lon" takes priority over "lng", so an object that has both keys uses "lon".
                if (data.has("lon")) {
                    location.lng = data.optDouble("lon").takeIf { !it.isNaN() }
                } else {
                    location.lng = data.optDouble("lng").takeIf { !it.isNaN() }
                }
            } else {
                // If "location" is missing, lat and lng stay null. A missing key inside it gives
                // NaN, because this path has no NaN filter.
                val jsonLoc = jsonGeometry.optJSONObject("location")

                location.lat = jsonLoc?.optDouble("lat")
                location.lng = jsonLoc?.optDouble("lng")
            }
            // optString returns an empty string, not null, for an absent key, so address, id,
            // description, placeId and useTime always end up non-null.
            location.address = data.optString("address")

            val jsonTypes = data.optJSONArray("types")
            if (jsonTypes != null) {
                val size = jsonTypes.length()
                for (i in 0 until size) {
                    location.types.add(jsonTypes.optString(i))
                    // Any "locality" entry replaces the address read above with fixed text. Types
                    // are appended to the default empty list.
                    if (jsonTypes.optString(i) == "locality") {
                        location.address =
                            "City Center"
                    }
                }
            }

            location.id = data.optString("id")
            location.description = data.optString("description")
            location.placeId = data.optString("google_place_id")
            location.useTime = data.optString("use_time")
            // The fallbacks 1, 3 and false match the constructor defaults.
            location.notifyStatus = data.optInt("notify_status", 1)
            location.radius = data.optInt("radius", 3)
            location.isSaved = data.optBoolean("is_save", false)

            return location
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GLocation {
        return parseJson(JSONObject(json.toString()))
    }
}
