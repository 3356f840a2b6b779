/*
 * Holds a titled list of video prompts parsed from JSON, and lets a newer page take in earlier
 * items so paging keeps one growing list.
 */
package com.renteto.feature.videocreator.prompthub

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.renteto.feature.video.api.bean.VideoPromptDetail
import java.io.Serializable

@JsonAdapter(value = VideoPromptListDeserializer::class)
class VideoPromptList: Serializable {
    var title: String? = null
    var desc: String? = null
    val promptList = ArrayList<VideoPromptDetail>()

    fun appendPromptList(otherList: VideoPromptList) {
        // Inserts at index 0, so the receiver ends with otherList's items followed by its own.
        promptList.addAll(0, otherList.promptList)
    }
    companion object {
        fun fromJsonObj(jsonObject: JsonObject?): VideoPromptList {
            if (jsonObject == null) {
                return VideoPromptList()
            }
            val videoPromptList = VideoPromptList()
            // Missing or JSON null fields leave title and desc null.
            videoPromptList.title = jsonObject["title"]?.takeUnless { it.isJsonNull }?.asString
            videoPromptList.desc = jsonObject["description"]?.takeUnless { it.isJsonNull }?.asString
            // Without a non-null prompt_infos array the list stays empty.
            if (jsonObject.has("prompt_infos") && jsonObject["prompt_infos"] !is JsonNull) {
                val videoPromptInfosElement = jsonObject["prompt_infos"]
                videoPromptInfosElement?.asJsonArray?.forEach {
                    videoPromptList.promptList.add(VideoPromptDetail.fromJsonObj(it.asJsonObject))
                }
            }
            return videoPromptList

        }
    }
}
