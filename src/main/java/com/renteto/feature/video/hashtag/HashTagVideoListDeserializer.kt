package com.renteto.feature.video.hashtag

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson hook, attached through JsonAdapter on HashTagWithVideoList; a null element yields an
 * empty list.
 */
class HashTagVideoListDeserializer : JsonDeserializer<HashTagWithVideoList> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HashTagWithVideoList {
        return HashTagWithVideoList.fromJsonObj(json?.asJsonObject)
    }
}
