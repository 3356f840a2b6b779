package com.renteto.data.card

import java.io.Serializable
import wb.b_2

/**
 * Every field is nullable so Gson can leave absent keys unset; Serializable lets it travel with
 * its card.
 */
class CrimeRadioInfo : Serializable {
    @b_2("id")
    var crimeId: String? = null
    @b_2("category")
    var category: String? = null
    /**
     * Longitude and latitude are both nullable; a marker position needs both to be present.
     */
    @b_2("lon")
    var lon: Double? = null
    @b_2("lat")
    var lat: Double? = null
    @b_2("date")
    var date: String? = null
    @b_2("city")
    var city: String? = null
    @b_2("address")
    var address: String? = null
    @b_2("description")
    var description: String? = null
    @b_2("audio")
    var audioUrl: String? = null
    @b_2("audio_source")
    var audioSource: String? = null
    @b_2("audio_duration")
    var audioDuration: Double? = null
    @b_2("marker_icon")
    var markerIcon: String? = null
    @b_2("marker_icon_dark")
    var markerIconDark: String? = null
    @b_2("transcript")
    var transcript: String? = null
    @b_2("risk_level")
    var riskLevel: Int? = null
}
