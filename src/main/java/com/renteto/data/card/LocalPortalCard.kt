/*
 * Parses a portal module card from JSON. The factory returns null for null input. Otherwise it
 * fills the module id, the description and one LocalPortalItem per entry of the tabs array,
 * keeping the array's order.
 */
package com.renteto.data.card

import com.renteto.data.News

import java.util.LinkedList

import org.json.JSONObject

class LocalPortalCard : Card() {

    var module_id: String = ""

    var description: String? = null

    var tabs = LinkedList<LocalPortalItem>()

    override fun getContentType(): News.ContentType {
        return News.ContentType.LOCAL_PORTAL_MODULE
    }

    fun fromJsonObject(json: JSONObject) {
        // An absent key becomes an empty string, not null, here and for the description.
        module_id = json.optString("module_id")
        description = json.optString("description")
        // Without a tabs array, the tab list stays empty. Each tab reads icon_day and icon_night
        // into day_icon and night_icon, and show_red_point falls back to false when missing.
        json.optJSONArray("tabs")?.let { tabArray ->
            for (i in 0 until tabArray.length()) {
                val tabObject = tabArray.optJSONObject(i)
                val localPortalItem = LocalPortalItem(
                    feature_id = tabObject.optString("feature_id"),
                    channel_id = tabObject.optString("channel_id"),
                    short_name = tabObject.optString("short_name"),
                    day_icon = tabObject.optString("icon_day"),
                    night_icon = tabObject.optString("icon_night"),
                    show_red_point = tabObject.optBoolean("show_red_point", false)
                )
                tabs.add(localPortalItem)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): LocalPortalCard? {
            if (json == null) {
                return null
            }
            val localVideoCard = LocalPortalCard()
            localVideoCard.fromJsonObject(json)
            return localVideoCard
        }
    }
}
