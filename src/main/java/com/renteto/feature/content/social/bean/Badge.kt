/*
 * Turns a JSON object into a Serializable Badge that holds a name and four icon strings. parse
 * reads each key with optString, so a missing key gives an empty string rather than a failure.
 */
package com.renteto.feature.content.social.bean

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class Badge(
    val name: String,
    val lightIcon: String,
    val darkIcon: String,
    val lightFeedIcon: String,
    val darkFeedIcon: String
) : Serializable {
    companion object {
        fun parse(jsonObject: JSONObject): Badge? {
            try {
                val name = jsonObject.optString("name")
                val lightIcon = jsonObject.optString("light_icon")
                val darkIcon = jsonObject.optString("dark_icon")
                // Feed icons come from the keys with the _feed suffix, not from the plain icon
                // keys.
                val lightFeedIcon = jsonObject.optString("light_icon_feed")
                val darkFeedIcon = jsonObject.optString("dark_icon_feed")

                return Badge(name, lightIcon, darkIcon, lightFeedIcon, darkFeedIcon)
            } catch (e: JSONException) {
                return null
            }
        }
    }
}
