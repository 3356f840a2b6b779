/*
 * Shared repost fields live in this sealed base, and the class annotation makes Gson decode any
 * RepostInfo through the nested deserializer. That deserializer checks only "ctype" and passes the
 * whole JSON object back to the context as one concrete subtype. The subtype's own fields and the
 * inherited ones are then read from that same object.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.feature.videocreator.UgcContentType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

@JsonAdapter(RepostInfo.RepostInfoDeserializer::class)
sealed class RepostInfo(
    @SerializedName(value = "ctype")
    val ctype: String,
    @SerializedName(value = "docid")
    val docid: String = "",
    @SerializedName(value = "media_account")
    val mediaName: String? = null,
    @SerializedName(value = "media_icon")
    val mediaIcon: String? = null,
    @SerializedName(value = "title")
    val title: String = ""
) : Serializable {

    // Picks the concrete subtype from the "ctype" field.
    class RepostInfoDeserializer : JsonDeserializer<RepostInfo> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): RepostInfo {
            // Only an exact match with the short-post type picks ShortPostRepostInfo; every other
            // ctype value, such as "news", yields ArticleRepostInfo.
            return if (json.asJsonObject.get("ctype").asString == UgcContentType.SHORT_POST.type) {
                context.deserialize<ShortPostRepostInfo>(json, ShortPostRepostInfo::class.java)
            } else {
                context.deserialize<ArticleRepostInfo>(json, ArticleRepostInfo::class.java)
            }
        }
    }
}
