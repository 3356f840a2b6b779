/*
 * Parses a web card from JSON, taking its id, category, timestamp and out link plus a string map
 * of pass-through parameters.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class WebCard : Card() {
    var id: String? = null
    var cate: String? = null
    /**
     * Stays -1 when epoch is absent, both by default and in fromJson.
     */
    var epoch: Long = -1
    var outLink: String? = null
    /**
     * Filled from pass_params, with every value stored as a string.
     */
    var params = HashMap<String, String>()
    override fun getContentType(): News.ContentType {
        return News.ContentType.WEB_CARD
    }

    companion object {
        const val KEY_USER_ID = "userid"
        const val KEY_ZIP = "zip"

        @JvmStatic
        fun fromJson(json: JSONObject): WebCard {
            val card = WebCard()
            card.id = json.optString("id")
            card.cate = json.optString("cate")
            // When the key exists but holds something other than an object, getJSONObject throws a
            // JSONException, and that error escapes fromJson.
            if (json.has("pass_params")) {
                val paramsJson = json.getJSONObject("pass_params")
                val keys = paramsJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Non-string values are turned into their string form, and null values become
                    // an empty string.
                    card.params[key] = paramsJson.optString(key, "")
                }
            }
            card.epoch = json.optLong("epoch", -1)
            card.outLink = json.optString("out_link")
            return card
        }
    }
}
