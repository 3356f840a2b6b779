/*
 * Parses one document item of a generic module from a JSON object into plain strings: the title
 * with light and dark colors, the footer with light and dark colors, the media icon and account,
 * the image, the url and two ids. The static fromJson creates a card and fills it through
 * fromJsonObject; GenericModuleHorizontalCard calls it for each child document.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class GenericDocCard : Card() {

    var doctitle: String? = null
    var titleLightColor: String? = null
    var titleDarkColor: String? = null
    var mediaIcon: String? = null
    var mediaAccount: String? = null
    var footer: String? = null
    var footerLightColor: String? = null
    var footerDarkColor: String? = null
    var image: String? = null
    var url: String? = null
    var itemId: String? = null
    var docid: String? = null

    /**
     * Gives an empty string rather than null while doctitle is unset, e.g. before fromJsonObject
     * runs.
     */
    override fun getTitle(): String {
        return doctitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.GENERIC_MODULE_DOC
    }

    /**
     * optString yields an empty string for a missing key, so no field stays null after this call,
     * and a second call overwrites every field.
     */
    fun fromJsonObject(json: JSONObject) {
        doctitle = json.optString("title")
        titleLightColor = json.optString("title_lightmode_color")
        titleDarkColor = json.optString("title_darkmode_color")
        mediaIcon = json.optString("media_icon")
        mediaAccount = json.optString("media_account")
        footer = json.optString("footer")
        footerLightColor = json.optString("footer_lightmode_color")
        footerDarkColor = json.optString("footer_darkmode_color")
        image = json.optString("image")
        url = json.optString("url")
        itemId = json.optString("item_id")
        docid = json.optString("docid")
    }

    companion object {

        @JvmStatic
        fun fromJson(json: JSONObject?): GenericDocCard? {
            // A null object yields no card; any non-null object yields a card, even one with none
            // of the keys.
            json ?: return null
            return GenericDocCard().apply {
                fromJsonObject(json)
            }
        }
    }
}
