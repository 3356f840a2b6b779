/*
 * Crime map module card built by the base module JSON parse plus light and dark image URLs;
 * launched and closed start false and are not set from JSON here.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class CrimeMapModuleCard : NewsModuleCard() {
    var lightImage: String? = null
    var nightImage: String? = null
    var launched = false
    var closed = false

    override fun getContentType() = News.ContentType.CRIME_MAP_MODULE

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?) = json?.let {
            CrimeMapModuleCard().apply {
                fromJsonObject(json)
                nightImage = json.optString("dark_image_url")
                lightImage = json.optString("image_url")
            }
        }
    }
}
