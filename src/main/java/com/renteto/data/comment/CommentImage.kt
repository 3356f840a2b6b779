/*
 * Describes an image or video attached to a comment, with its URLs and pixel size, all set only
 * through Gson. The deserializer turns the element back into text and parses it with GsonHolder.
 * maxImageSize derives a display size from width and height through BitmapUtils.
 */
package com.renteto.data.comment

import android.util.Size
import androidx.annotation.Keep
import bitmap.BitmapUtils
import app.util.GsonHolder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.io.Serializable
import java.lang.reflect.Type
import com.google.gson.annotations.SerializedName

@Keep
class CommentImage : Serializable {

    @SerializedName("url")
    var url: String? = null
        private set

    @SerializedName("video_url")
    var videoUrl: String? = null
        private set

    @SerializedName("width")
    var width = 0
        private set

    @SerializedName("height")
    var height = 0
        private set

    /**
     * Recomputed on each read. Width and height stay 0 when the JSON omits them.
     */
    val maxImageSize: Size
        get() = BitmapUtils.resizeImage(width, height)

    class CommentImageDeserializer : JsonDeserializer<CommentImage> {

        override fun deserialize(jsonElement: JsonElement?, type: Type?, jdc: JsonDeserializationContext?): CommentImage? {
            val gson = GsonHolder.gson
            return GsonHolder.fromJson(CommentImage::class.java, jsonElement.toString())
        }

    }

}
