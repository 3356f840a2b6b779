/*
 * Lets Gson build VideoPromptDetailRelatedPromptHub through its class annotation. It casts the
 * element to an object and delegates to fromJson, which returns an empty hub for a null element.
 */
package com.renteto.feature.video.api.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class VideoPromptDetailRelatedPromptDeserializer : JsonDeserializer<VideoPromptDetailRelatedPromptHub> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VideoPromptDetailRelatedPromptHub {
        return VideoPromptDetailRelatedPromptHub.fromJson(json?.asJsonObject)
    }

}
