/*
 * Holds whether comments are allowed for a media item. Its deserializer first maps the whole
 * element through GsonHolder. It then reads the "mp_cmt_cfg" string separately and parses it into
 * commentConfig, which has no serialized name of its own.
 */
package com.renteto.data.comment

import androidx.annotation.Keep
import app.util.GsonHolder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.data.CommentConfig
import java.io.Serializable
import java.lang.reflect.Type
import com.google.gson.annotations.SerializedName

@Keep
class AllowCommentInfo : Serializable {

    @SerializedName("allow_comment")
    var allowComment = false
        private set

    @SerializedName("media_id")
    var mediaId: String? = null
        private set

    var commentConfig: CommentConfig? = null

    class AllowCommentInfoDeserializer : JsonDeserializer<AllowCommentInfo> {

        override fun deserialize(jsonElement: JsonElement, type: Type, jdc: JsonDeserializationContext): AllowCommentInfo? {
            val gson = GsonHolder.gson
            // Turns the element back into text so GsonHolder can fill the annotated fields. A null
            // result skips the config step.
            val result: AllowCommentInfo? = GsonHolder.fromJson(AllowCommentInfo::class.java, jsonElement.toString())
            // asJsonObject throws if the element is not a JSON object. A missing key gives null
            // and leaves commentConfig null.
            val configElement = jsonElement.asJsonObject["mp_cmt_cfg"]
            if (result != null && configElement != null) {
                result.commentConfig = CommentConfig.parse(configElement.asString)
            }
            return result
        }

    }

}
