/*
 * Builds a card of the upload-video content type from a JSON object and copies only its "title"
 * value into titleDesc. fromJson returns null for a null object and otherwise creates and fills a
 * new card.
 */
package com.renteto.data.card.topmedias

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.card.Card
import java.io.Serializable
import org.json.JSONObject

@Keep
class UploadVideoCard : Card(), Serializable {

    var titleDesc: String? = ""

    override fun getContentType() = News.ContentType.UPLOAD_VIDEO

    fun fromJsonObject(jsonObject: JSONObject) {
        // optString gives an empty string, not null, when "title" is absent.
        this.titleDesc = jsonObject.optString("title")
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): UploadVideoCard? {
            if (jsonObject == null) return null
            val card = UploadVideoCard()
            card.fromJsonObject(jsonObject)
            return card
        }
    }
}
