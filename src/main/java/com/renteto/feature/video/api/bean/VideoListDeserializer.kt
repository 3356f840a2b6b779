/*
 * Builds a VideoList from the "result" array of a JSON object, converting each object element into
 * News through JsonUtils and News.fromJSON.
 */
package com.renteto.feature.video.api.bean

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renteto.data.News

import app.util.JsonUtils

import java.lang.reflect.Type

class VideoListDeserializer : JsonDeserializer<VideoList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VideoList {
        val list = ArrayList<News>()
        // Input that is not an object, a missing or non-array "result", and non-object elements
        // are all skipped. In those cases the list has fewer items or is empty, and no error is
        // raised.
        if (json is JsonObject) {
            val items = json.asJsonObject.get("result")
            if (items is JsonArray) {
                items.asJsonArray.forEach { element ->
                    if (element is JsonObject)
                        list.add(News.fromJSON(JsonUtils.toJsonObject(element.asJsonObject)))
                }
            }
        }
        return VideoList(list)
    }
}
