/*
 * Holds the title and module id of a topic-related title card. The static fromJson creates the
 * card and fills it through fromJsonObject, and returns null for null input.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class TopicRelatedTitleCard : Card() {

    var doctitle: String? = null
    var moduleId: String? = null

    override fun getTitle(): String {
        return doctitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.GENERIC_TOPIC_RELATED_TITLE
    }

    fun fromJsonObject(json: JSONObject) {
        // optString gives an empty string rather than null when the key is missing, so after
        // parsing doctitle is non-null and the fallback in getTitle only matters for an unparsed
        // card.
        doctitle = json.optString("title")
        moduleId = json.optString("module_id")
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): TopicRelatedTitleCard? {
            json ?: return null
            val card = TopicRelatedTitleCard()
            card.fromJsonObject(json)
            return card
        }
    }
}
