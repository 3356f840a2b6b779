/*
 * Represents one place with its coordinates, names, addresses and the news videos attached to it.
 * fromJsonObj builds it by hand from a Gson JsonObject, copying each present key into a fresh
 * instance and leaving absent keys at zero or empty string, while the class-level JsonAdapter
 * hands Gson parsing to a separate deserializer. latLng wraps the two coordinates for the maps
 * API.
 */
package com.renteto.feature.video.location

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.renteto.data.News
import com.google.gson.annotations.JsonAdapter
import app.util.JsonUtils
import java.io.Serializable

@JsonAdapter(LocationVideoListDeserializer::class)
class LocationWithVideoList : Serializable {
    var lat = 0.000000
    var lng = 0.000000
    var videoCount = 0
    var name = ""
    //place address
    var address = ""
    var type = ""
    var videoList = arrayListOf<News>()
    var parentAddress = ""
    var parentName = ""

    fun appendVideoList(otherList: LocationWithVideoList){
        // Inserts at index 0, so the other list comes first and keeps its own order: current [c]
        // with other [a, b] becomes [a, b, c].
        videoList.addAll(0, otherList.videoList)
    }

    val latLng: LatLng
        get() = LatLng(lat, lng)

    companion object {
        fun fromJsonObj(locationObj: JsonObject?): LocationWithVideoList{
            // A null object gives an instance with every default, so callers never get null back.
            if(locationObj == null) return LocationWithVideoList()
            val locationWithVideoList = LocationWithVideoList()
            locationObj.get("total_count")?.let {
                locationWithVideoList.videoCount = it.asInt
            }
            locationObj.get("place_name")?.asString?.let {
                locationWithVideoList.name = it
            }
            locationObj.get("place_address")?.asString?.let {
                locationWithVideoList.address = it
            }
            locationObj.get("place_type")?.asString?.let {
                locationWithVideoList.type = it
            }
            locationObj.get("parent_place_address")?.asString?.let {
                locationWithVideoList.parentAddress = it
            }
            locationObj.get("parent_place_name")?.asString?.let {
                locationWithVideoList.parentName = it
            }
            locationObj.get("place_lat")?.asDouble?.let {
                locationWithVideoList.lat = it
            }
            locationObj.get("place_lng")?.asDouble?.let {
                locationWithVideoList.lng = it
            }
            // Each element of the array becomes one News, added in array order; videoCount comes
            // from total_count separately, so it need not match this list's size.
            locationObj.get("documents")?.let { jsonElement->
                for (n in jsonElement.asJsonArray) {
                    locationWithVideoList.videoList.add(
                        News.fromJSON(
                            JsonUtils.toJsonObject(
                                n.asJsonObject
                            )
                        )
                    )
                }
            }
            return locationWithVideoList
        }
    }
}
