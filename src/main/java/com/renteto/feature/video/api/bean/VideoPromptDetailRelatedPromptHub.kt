/*
 * Maps the prompt_hub JSON object into a hub holding a title, a description, icon URLs and a list
 * of prompt infos. fromJson fills the lists element by element, and each prompt info is parsed
 * again by the shared Gson instance from GsonHolder.
 */
package com.renteto.feature.video.api.bean

import app.util.GsonHolder
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(VideoPromptDetailRelatedPromptDeserializer::class)
class VideoPromptDetailRelatedPromptHub {
    var title: String? = null
    var description: String? = null
    var iconImageUrls = ArrayList<String>()
    var promptInfos: MutableList<VideoPromptDetailRelatedPromptInfo> = ArrayList()

    companion object {
        @JvmStatic
        fun fromJson(obj: JsonObject?): VideoPromptDetailRelatedPromptHub {
            return VideoPromptDetailRelatedPromptHub().apply {
                // Inside the inlined apply block, this return exits fromJson with the still-empty
                // hub when obj is null.
                obj ?: return this
                title = obj["title"]?.asString
                description = obj["description"]?.asString
                if (obj.has("icon_image_urls") && obj["icon_image_urls"] !is JsonNull) {
                    obj["icon_image_urls"]?.asJsonArray?.forEach {
                        iconImageUrls.add(it.asString)
                    }
                }
                if (obj.has("prompt_infos") && obj["prompt_infos"] !is JsonNull) {
                    obj["prompt_infos"]?.asJsonArray?.forEach {
                        // Each element is turned back into JSON text and parsed by Gson as
                        // VideoPromptDetailRelatedPromptInfo; a null result is skipped rather than
                        // added.
                        val promptInfo = GsonHolder.gson.fromJson(
                            it.toString(),
                            VideoPromptDetailRelatedPromptInfo::class.java
                        )
                        promptInfo?.let(promptInfos::add)
                    }
                }
            }
        }
    }
}
