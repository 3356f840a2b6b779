/*
 * Holds the details of an event, filled either by Gson through the serialized names or by the
 * hand-written fromJson.
 */
package com.renteto.data.card

import java.io.Serializable
import org.json.JSONObject
import com.google.gson.annotations.SerializedName

class EventMetaParam : Serializable {

    @SerializedName("event_address")
    var address: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("event_date")
    var date: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("event_name")
    var name: String? = null

    @SerializedName("event_organizer")
    var organizer: String? = null

    @SerializedName("event_url")
    var url: String? = null

    companion object {
        /**
         * optString without a fallback yields an empty string for absent keys, so every field set
         * here is non-null. Gson, by contrast, leaves absent fields null.
         */
        fun fromJson(json: JSONObject): EventMetaParam {
            return EventMetaParam().apply {
                image = json.optString("image")
                organizer = json.optString("event_organizer")
                date = json.optString("event_date")
                name = json.optString("event_name")
                address = json.optString("event_address")
                url = json.optString("event_url")
                content = json.optString("content")
            }
        }
    }
}
