package com.renteto.data.map

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.card.Card
import wb.b_2

@Keep
class MapWeeklyReport : Card() {
    @b_2("title")
    var cardTitle: String? = null

    @b_2("sub_title")
    var subTitle: String? = null

    @b_2("date_range")
    var dateRange: String? = null

    @b_2("map_image_url")
    var mapImageUrl: String? = null

    @b_2("city_name")
    var cityName: String? = null

    @b_2("city_pid")
    var cityPid: String? = null
    var lng: String? = null
    var lat: String? = null
    var zip: String? = null
    /**
     * Defaults to day mode; map image choice such as soMapUrlLight versus soMapUrlNight can follow
     * this flag.
     */
    var isNight = false
    /**
     * Defaults to "en" when the payload gives no language.
     */
    var language = "en"

    @b_2("crime_types_desc")
    var crimeTypesDesc: String? = null

    @b_2("crime_types_list")
    var crimeTypesList: List<Crime>? = null

    @b_2("crime_types_more_text")
    var crimeTypesMoreText: String? = null

    @b_2("so_title")
    var sexOffenderTitle: String? = null

    @b_2("so_map_image_url")
    var soMapUrlLight: String? = null

    @b_2("so_map_dark_image_url")
    var soMapUrlNight: String? = null
    /**
     * The card title comes from the "title" key stored in cardTitle, not from any title field in
     * Card.
     */
    override fun getTitle(): String? {
        return cardTitle
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.SAFETY_MAP_REPORT
    }
}
