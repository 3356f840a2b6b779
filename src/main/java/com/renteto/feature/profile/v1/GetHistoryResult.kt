/*
 * Builds one page of history news from a JSON object; Gson reaches it through
 * HistoryResultDeserializer. Entries of "list" that are not objects, or that News.fromJSON returns
 * as null, are skipped.
 */
package com.renteto.feature.profile.v1

import com.google.gson.annotations.JsonAdapter
import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject

@JsonAdapter(HistoryResultDeserializer::class)
class GetHistoryResult(jsonObject: JSONObject) : Serializable {
    val newsList: MutableList<News> = ArrayList()
    var cursor: String
    var isAll: Boolean = false

    init {
        val listArray = jsonObject.optJSONArray("list")
        if (listArray != null) {
            val size = listArray.length()
            for (i in 0 until size) {
                val jsonObj = listArray.optJSONObject(i)
                val news = jsonObj?.let { News.fromJSON(it) }
                news?.let { newsList.add(it) }
            }
        }
        cursor = jsonObject.optString("cursor")
        // optInt gives 0 for a missing key, so isAll is true unless "private" holds a non-zero
        // number; e.g. "private":1 makes it false.
        isAll = jsonObject.optInt("private") == 0
    }
}
