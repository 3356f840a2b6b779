/*
 * Describes a weekly safety-map report card that Gson fills from JSON through the @SerializedName
 * keys. It reports itself to the Card base with its own title and the SAFETY_MAP_REPORT content
 * type.
 */
package com.renteto.data.map

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.card.Card
import com.google.gson.annotations.SerializedName

@Keep
class MapWeeklyReport : Card() {
    @SerializedName("title")
    var cardTitle: String? = null

    @SerializedName("sub_title")
    var subTitle: String? = null

    @SerializedName("date_range")
    var dateRange: String? = null

    @SerializedName("map_image_url")
    var mapImageUrl: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("city_pid")
    var cityPid: String? = null
    var lng: String? = null
    var lat: String? = null
    var zip: String? = null
    /**
     * These defaults of false and "en" stay in place when the JSON lacks these keys, because Gson
     * leaves unset fields at their constructor values.
     */
    var isNight = false
    var language = "en"

    @SerializedName("crime_types_desc")
    var crimeTypesDesc: String? = null

    @SerializedName("crime_types_list")
    var crimeTypesList: List<Crime>? = null

    @SerializedName("crime_types_more_text")
    var crimeTypesMoreText: String? = null

    @SerializedName("so_title")
    var sexOffenderTitle: String? = null

    @SerializedName("so_map_image_url")
    var soMapUrlLight: String? = null

    @SerializedName("so_map_dark_image_url")
    var soMapUrlNight: String? = null
    /**
     * Overrides Card's title with the JSON title key, which is held in cardTitle.
     */
    override fun getTitle(): String? {
        return cardTitle
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.SAFETY_MAP_REPORT
    }
}
