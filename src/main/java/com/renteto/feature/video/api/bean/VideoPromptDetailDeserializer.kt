/*
 * Lets Gson build VideoPromptDetail through the class annotation. It casts the element to an
 * object and delegates all field mapping to fromJsonObj, so a null element gives an empty
 * instance.
 */
package com.renteto.feature.video.api.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class VideoPromptDetailDeserializer : JsonDeserializer<VideoPromptDetail> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VideoPromptDetail {
        return VideoPromptDetail.fromJsonObj(json?.asJsonObject)
    }

}
