package com.renteto.feature.video.location

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson hook, attached through JsonAdapter on LocationWithVideoList; a null element yields the
 * defaults.
 */
class LocationVideoListDeserializer : JsonDeserializer<LocationWithVideoList> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocationWithVideoList {
        return LocationWithVideoList.fromJsonObj(json?.asJsonObject)
    }
}
