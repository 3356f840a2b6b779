package com.renteto.feature.videocreator.post.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.feature.videocreator.UgcContentType
import wb.a_2
import wb.b_2
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Sealed, so ShortPostRepostInfo and ArticleRepostInfo are the only subtypes the deserializer can
 * return.
 */
@a_2(RepostInfo.RepostInfoDeserializer::class)
sealed class RepostInfo(
    @b_2(value = "ctype")
    val ctype: String,
    @b_2(value = "docid")
    val docid: String = "",
    @b_2(value = "media_account")
    val mediaName: String? = null,
    @b_2(value = "media_icon")
    val mediaIcon: String? = null,
    @b_2(value = "title")
    val title: String = ""
) : Serializable {

    // Picks the concrete subtype from the "ctype" field.
    class RepostInfoDeserializer : JsonDeserializer<RepostInfo> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): RepostInfo {
            // Only the short-post ctype selects ShortPostRepostInfo, and every other value falls
            // through to ArticleRepostInfo.
            return if (json.f().n("ctype").h() == UgcContentType.SHORT_POST.type) {
                // Concrete classes are passed here; passing RepostInfo itself would re-enter this
                // deserializer.
                context.deserialize<ShortPostRepostInfo>(json, ShortPostRepostInfo::class.java)
            } else {
                context.deserialize<ArticleRepostInfo>(json, ArticleRepostInfo::class.java)
            }
        }
    }
}
