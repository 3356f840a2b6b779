/*
 * Reads a response's "data" array into a GLocationList. Each entry goes through
 * GLocationDeserializer.parseJson and is then marked saved.
 */
package com.renteto.feature.map

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class GLocationListDeserializer : JsonDeserializer<GLocationList> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): GLocationList {
        val locations = arrayListOf<GLocation>()
        val locationList = GLocationList(locations)

        // A missing or non-array "data" gives an empty list, not an error.
        val jData = JSONObject(json.toString()).optJSONArray("data")

        if (jData != null) {
            for (i in 0 until jData.length()) {
                // getJSONObject throws if an entry is not an object, which aborts the whole list.
                val locationJson = jData.getJSONObject(i)
                val location = GLocationDeserializer.parseJson(locationJson)

                location.apply {
                    // This overrides whatever is_save the entry carried.
                    this.isSaved = true
                }

                locations.add(location)
            }
        }
        return locationList;
    }
}
