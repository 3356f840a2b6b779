/*
 * Parses a single topic entry from a JSON object into strings for the title and its light and dark
 * colors, the footer, event location, meta, image, url and docid. fromJson returns null only for a
 * null object. GenericTopicModuleCard copies docid and meta from this card into the News that
 * wraps it.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class GenericTopicCard : Card() {

    var doctitle: String? = null
    var titleLightColor: String? = null
    var titleDarkColor: String? = null
    var eventLocation: String? = null
    var meta: String? = null
    var footer: String? = null
    var image: String? = null
    var url: String? = null
    var docid: String? = null

    override fun getTitle(): String {
        return doctitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.GENERIC_TOPIC
    }

    /**
     * Missing keys become empty strings through optString, so no field stays null after this call.
     */
    fun fromJsonObject(json: JSONObject) {
        doctitle = json.optString("title")
        titleLightColor = json.optString("title_lightmode_color")
        titleDarkColor = json.optString("title_darkmode_color")
        footer = json.optString("footer")
        eventLocation = json.optString("event_location")
        meta = json.optString("meta")
        image = json.optString("image")
        url = json.optString("url")
        docid = json.optString("docid")
    }

    companion object {

        @JvmStatic
        fun fromJson(json: JSONObject?): GenericTopicCard? {
            json ?: return null
            return GenericTopicCard().apply {
                fromJsonObject(json)
            }
        }
    }
}
