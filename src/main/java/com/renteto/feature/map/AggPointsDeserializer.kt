/*
 * Builds an AggregatedPointsList from a JSON response. When the input is an object, its raw "all"
 * array is stored as is. The same JSON is then parsed again with org.json, and each object in
 * "data" becomes one AggregatedPoint, in array order. Missing fields take org.json's defaults,
 * such as NaN coordinates and a zero count.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

class AggPointsDeserializer : JsonDeserializer<AggregatedPointsList> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AggregatedPointsList {

        val list = AggregatedPointsList()
        if (json is JsonObject) {
            list.allJsonArray = json.asJsonObject.getAsJsonArray("all")
        }
        // Throws JSONException when the input is not a JSON object, for example a top-level array.
        val dataJsonArray: JSONArray? = JSONObject(json.toString()).optJSONArray("data")
        if (dataJsonArray != null) {
            var i = 0
            val len = dataJsonArray.length()
            while (i < len) {
                val item = dataJsonArray.optJSONObject(i)
                if (item == null) {
                    // Skips null or non-object entries; the increment before continue keeps the
                    // loop from spinning.
                    i++
                    continue
                }
                val lat = item.optDouble("lat")
                val lon = item.optDouble("lon")
                val latlon = LatLng(lat, lon)
                val count = item.optInt("count")
                val areaName = item.optString("area_name")
                val areaType = item.optString("area_type")
                val areaId = item.optString("area_id")
                val localAggregatedPoint =
                    AggregatedPoint(latlon, count, areaName, areaType, areaId)
                list.list.add(localAggregatedPoint)
                i++
            }
        }
        return list
    }
}
