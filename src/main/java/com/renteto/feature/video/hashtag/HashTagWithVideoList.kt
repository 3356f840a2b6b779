/*
 * Holds a hashtag's total video count and a list of News, filled from JSON by fromJsonObj, which
 * the JsonAdapter deserializer calls.
 */
package com.renteto.feature.video.hashtag

import com.google.gson.JsonObject
import com.renteto.data.News
import app.util.JsonUtils
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(HashTagVideoListDeserializer::class)
class HashTagWithVideoList : Serializable {
    var videoNums = 0
    var videoList: ArrayList<News> = arrayListOf()

    /**
     * Inserts otherList's videos ahead of the existing ones and leaves videoNums unchanged, so [c,
     * d] followed by [a, b] becomes [a, b, c, d].
     */
    fun appendVideoList(otherList: HashTagWithVideoList) {
        videoList.addAll(0, otherList.videoList)
    }

    companion object {
        fun fromJsonObj(jsonObject: JsonObject?): HashTagWithVideoList {
            val hashTagWithVideoList = HashTagWithVideoList()

            // A null object, or a missing total_count or documents key, leaves the defaults of 0
            // and an empty list.
            jsonObject?.run {
                get("total_count")?.let { jsonVideoNums ->
                    hashTagWithVideoList.videoNums = jsonVideoNums.asInt
                }

                get("documents")?.let { result ->
                    result.asJsonArray?.forEach {
                        hashTagWithVideoList.videoList.add(
                            News.fromJSON(JsonUtils.toJsonObject(it.asJsonObject))
                        )
                    }
                }
            }
            return hashTagWithVideoList
        }
    }
}
