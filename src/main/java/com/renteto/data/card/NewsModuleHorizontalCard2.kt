/*
 * Same parsing as NewsModuleCard, differing only in the second horizontal content type it reports.
 * Its fromJson returns null for null input.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class NewsModuleHorizontalCard2 : NewsModuleCard() {
    override fun getContentType() = News.ContentType.NEWS_MODULE_HORIZONTAL_2

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): NewsModuleCard? {
            json ?: return null
            return NewsModuleHorizontalCard2().apply {
                fromJsonObject(json)
            }
        }
    }
}
