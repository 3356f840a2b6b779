/*
 * Holds a carousel of short user posts. The constructor hands the whole card JSON to Gson, which
 * maps it onto UGCShortPostCarouselCardData, and the documents getter exposes each parsed News
 * item as its UGCShortPostCard.
 */
package com.renteto.data.card

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject
import app.util.GsonHolder

@Keep
class UGCShortPostCarouselCard(json: JSONObject) : Card(), Serializable {

    override fun getContentType(): News.ContentType {
        return News.ContentType.UGC_SHORT_POST_CAROUSEL
    }

    /**
     * The data is parsed once, from the JSON text, when the card is constructed, so later changes
     * to the source JSONObject do not reach it.
     */
    var data: UGCShortPostCarouselCardData? =
        GsonHolder.fromJson(
            UGCShortPostCarouselCardData::class.java,
            json.toString()
        )

    data class UGCShortPostCarouselCardData(
        @SerializedName("documents")
        val _documents: List<News>,
        @SerializedName("title")
        val moduleTitle: String,
        @SerializedName("description")
        val moduleDesc: String,
        @SerializedName("module_id")
        val moduleId: String,
        @SerializedName("module_name")
        val moduleName: String?,
        @SerializedName("module_log_meta")
        val logMeta: String?
    ) : Serializable {

        // This list is recomputed on every access by casting the card of each News. If an item's
        // card is of another type or is null, the cast throws.
        val documents: List<UGCShortPostCard>
            get() = _documents.map { it.card as UGCShortPostCard }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): UGCShortPostCarouselCard? {
            json ?: return null
            return UGCShortPostCarouselCard(json)
        }
    }
}
