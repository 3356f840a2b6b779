/*
 * Serializable holder for one crime radio record, whose fields Gson fills by the JSON keys named
 * in each SerializedName; any key absent from the JSON leaves its field null.
 */
package com.renteto.data.card

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class CrimeRadioInfo : Serializable {
    @SerializedName("id")
    var crimeId: String? = null
    @SerializedName("category")
    var category: String? = null
    @SerializedName("lon")
    var lon: Double? = null
    @SerializedName("lat")
    var lat: Double? = null
    @SerializedName("date")
    var date: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("address")
    var address: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("audio")
    var audioUrl: String? = null
    @SerializedName("audio_source")
    var audioSource: String? = null
    @SerializedName("audio_duration")
    var audioDuration: Double? = null
    @SerializedName("marker_icon")
    var markerIcon: String? = null
    @SerializedName("marker_icon_dark")
    var markerIconDark: String? = null
    @SerializedName("transcript")
    var transcript: String? = null
    @SerializedName("risk_level")
    var riskLevel: Int? = null
}
