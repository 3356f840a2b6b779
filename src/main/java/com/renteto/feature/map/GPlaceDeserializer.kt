/*
 * Builds a GPlaceList from a response's "data" array. For each entry it copies the type strings
 * and then builds a GPlace from "description" and "place_id". GPlaceList names this class as its
 * Gson adapter. A missing "data" gives an empty list.
 */
package com.renteto.feature.map

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class GPlaceDeserializer : JsonDeserializer<GPlaceList> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): GPlaceList {
        val places = arrayListOf<GPlace>()

        val placeList = GPlaceList(places)

        val jData = JSONObject(json.toString()).optJSONArray("data");

        if (jData != null) {
            for (i in 0 until jData.length()) {
                // getJSONObject throws on a non-object entry, failing the whole parse.
                val placeJson = jData.getJSONObject(i)

                val jsonTypes = placeJson.optJSONArray("types")
                val typeList = arrayListOf<String>()
                // An absent "types" array leaves the place with an empty type list.
                if (jsonTypes != null) {
                    for (k in 0 until jsonTypes.length()) {
                        typeList.add(jsonTypes.optString(k))
                    }
                }

                // Missing keys fall back to empty strings, so both GPlace fields are never null.
                val place = GPlace(
                    placeJson.optString("description", ""),
                    placeJson.optString("place_id", ""),
                    typeList
                )

                places.add(place)
            }
        }
        return placeList;
    }
}
