/*
 * Parses the same JSON as NewsModuleCard but reports the horizontal module content type. Its
 * fromJson returns null for null input.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class NewsModuleHorizontalCard : NewsModuleCard() {
    override fun getContentType() = News.ContentType.NEWS_MODULE_HORIZONTAL

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): NewsModuleCard? {
            json ?: return null
            return NewsModuleHorizontalCard().apply {
                fromJsonObject(json)
            }
        }
    }
}
