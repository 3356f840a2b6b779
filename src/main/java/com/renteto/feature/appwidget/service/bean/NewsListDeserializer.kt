/*
 * Turns a response body into a NewsList by reading the array under the "result" key and converting
 * each object entry with News.fromJSON.
 */
package com.renteto.feature.appwidget.service.bean

import app.util.JsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renteto.data.News
import java.lang.reflect.Type

class NewsListDeserializer : JsonDeserializer<NewsList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NewsList {
        val newsList = mutableListOf<News>()
        if (json is JsonObject) {
            val resultJsonElement = json.asJsonObject.get("result")
            if (resultJsonElement is JsonArray) {
                for (item in resultJsonElement.asJsonArray) {
                    if (item is JsonObject) {
                        newsList.add(News.fromJSON(JsonUtils.toJsonObject(item.asJsonObject)))
                    }
                }
            }
        }
        // A missing or mistyped level yields an empty list, never null; for a result of [ {...}, 5
        // ] only the object becomes a News.
        return NewsList(newsList)
    }
}
