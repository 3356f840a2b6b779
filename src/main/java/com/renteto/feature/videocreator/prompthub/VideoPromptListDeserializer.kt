/*
 * Lets Gson build VideoPromptList through fromJsonObj, as named in that class's JsonAdapter
 * annotation.
 */
package com.renteto.feature.videocreator.prompthub

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class VideoPromptListDeserializer: JsonDeserializer<VideoPromptList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VideoPromptList {
        // A null element yields an empty list.
        return VideoPromptList.fromJsonObj(json?.asJsonObject)
    }
}
