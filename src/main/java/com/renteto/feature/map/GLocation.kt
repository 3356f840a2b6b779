/*
 * Holds one map location read from the backend or a places lookup, with Gson reading it through
 * GLocationDeserializer and toString writing it back out as JSON text. Equality is loose: a match
 * on one identifying field or on the coordinates is enough. The hash mixes every field. Fields are
 * mutable so the deserializer can fill a default-built instance step by step.
 */
package com.renteto.feature.map

import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(GLocationDeserializer::class)
data class GLocation(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("types")
    var types: ArrayList<String> = arrayListOf(),
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lon")
    var lng: Double? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("google_place_id")
    var placeId: String? = null,
    @SerializedName("radius")
    var radius: Int = 3,
    @SerializedName("use_time")
    var useTime: String? = null,
    @SerializedName("notify_status")
    var notifyStatus: Int = 1,
    @SerializedName("is_save")
    var isSaved: Boolean = false
) {
    // Two locations match on any non-blank shared identifier, or on equal coordinates
    override fun equals(other: Any?): Boolean {
        if (other !is GLocation) {
            return false
        }
        // Checks run in the order id, description, address, placeId, and the first non-blank value
        // on this side that equals the other's wins. For example, two locations that both have id
        // "7" are equal even when their coordinates differ.
        if (id.isNullOrBlank().not() && id == other.id) {
            return true
        }
        if (description.isNullOrBlank().not() && description == other.description) {
            return true
        }
        if (address.isNullOrBlank().not() && address == other.address) {
            return true
        }
        if (placeId.isNullOrBlank().not() && placeId == other.placeId) {
            return true
        }
        // Coordinates count only when this side has both lat and lng, so two locations without
        // coordinates and without shared identifiers are unequal.
        return lat != null && lng != null && lat == other.lat && lng == other.lng
    }

    override fun hashCode(): Int {
        // Combines all eleven fields with the 31 multiplier; a null description hashes to 0
        // through Kotlin's nullable hashCode extension.
        var result = description.hashCode()
        result = 31 * result + types.hashCode()
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (placeId?.hashCode() ?: 0)
        result = 31 * result + radius
        result = 31 * result + (useTime?.hashCode() ?: 0)
        result = 31 * result + notifyStatus
        result = 31 * result + isSaved.hashCode()
        return result
    }

    override fun toString(): String {
        val jObj = JSONObject()
        // With org.json, putting a null value leaves the key out, so absent string fields do not
        // appear in the output.
        jObj.put("id", id)
        jObj.put("description", description)
        jObj.put("address", address)
        jObj.put("google_place_id", placeId)
        jObj.put("use_time", useTime)
        jObj.put("notify_status", notifyStatus)
        jObj.put("radius", radius)
        jObj.put("is_save", isSaved)
        if (lat != null) {
            jObj.put("lat", lat)
        }
        if (lng != null) {
            // The longitude is written as "lng", not "lon"; parseJson falls back to "lng" when
            // "lon" is missing, so this text parses back.
            jObj.put("lng", lng)
        }
        if (types.isNotEmpty()) {
            val jArr = JSONArray()
            for (s in types) {
                jArr.put(s)
            }
            jObj.put("types", jArr)
        }
        return jObj.toString()
    }
}
