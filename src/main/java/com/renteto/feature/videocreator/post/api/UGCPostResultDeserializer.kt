/*
 * Builds a UGCPostResult by hand from a response, reading the post id nested under data and the
 * top-level code, with absent fields left null.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class UGCPostResultDeserializer : JsonDeserializer<UGCPostResult> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UGCPostResult {

        // A JSON null data or post_id stops the safe-call chain, so postId becomes null instead of
        // throwing.
        val postId = json?.asJsonObject?.get("data")?.takeUnless { it.isJsonNull }
            ?.asJsonObject?.get("post_id")?.takeUnless { it.isJsonNull }?.asInt

        val data = Data(
            postId = postId
        )

        val code = json?.asJsonObject?.get("code")?.asInt

        return UGCPostResult(
            data = data,
            code = code
        )
    }
}
