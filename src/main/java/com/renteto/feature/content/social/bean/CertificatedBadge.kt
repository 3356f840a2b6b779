/*
 * Holds a certification badge's text, descriptions, icons, colors and optional popup content, and
 * can be filled in two ways. Gson uses the SerializedName keys on the constructor, while parse
 * reads an org.json object by hand.
 */
package com.renteto.feature.content.social.bean

import org.json.JSONException
import org.json.JSONObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * color, popTitle and popDescription default to null and disclaimer defaults to empty, which
 * matters only when a caller leaves them out.
 */
data class CertificatedBadge(
    val name: String,
    val text: String,
    val type: String,
    val description: String,
    @SerializedName("es_description") val esDescription: String,
    @SerializedName("light_icon") val lightIcon: String,
    @SerializedName("dark_icon") val darkIcon: String,
    val lightColor: String,
    val darkColor: String,
    val disclaimer: String = "",
    val color: String? = null,
    @SerializedName("pop_title") val popTitle: String? = null,
    @SerializedName("pop_description") val popDescription: String? = null
) : Serializable {
    companion object {
        fun parse(jsonObject: JSONObject): CertificatedBadge? {
            try {
                val name = jsonObject.optString("name")
                val text = jsonObject.optString("text")
                val lightIcon = jsonObject.optString("light_icon")
                val darkIcon = jsonObject.optString("dark_icon")
                val lightColor = jsonObject.optString("light_color")
                val darkColor = jsonObject.optString("dark_color")
                val type = jsonObject.optString("type");
                val description = jsonObject.optString("description")
                val esDescription = jsonObject.optString("es_description")
                val disclaimer = jsonObject.optString("disclaimer")
                // parse never passes null here, because optString returns an empty string for a
                // missing key, so a parsed badge holds empty strings instead of the null defaults.
                val color = jsonObject.optString("color")
                val popTitle = jsonObject.optString("pop_title")
                val popDescription = jsonObject.optString("pop_description")

                // Arguments are positional and must follow the constructor order, where type and
                // the descriptions come before the icons even though they are read after them
                // above.
                return CertificatedBadge(
                    name,
                    text,
                    type,
                    description,
                    esDescription,
                    lightIcon,
                    darkIcon,
                    lightColor,
                    darkColor,
                    disclaimer,
                    color,
                    popTitle,
                    popDescription
                )
            } catch (e: JSONException) {
                return null
            }
        }
    }
}
