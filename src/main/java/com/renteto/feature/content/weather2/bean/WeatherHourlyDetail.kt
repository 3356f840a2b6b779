/*
 * Holds one hour of forecast data parsed by Gson. Rain and snow amounts and probabilities arrive
 * as strings, each with its own unit field, so callers must pair every value with its unit before
 * showing it.
 */
package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WeatherHourlyDetail {
    var icon: String? = null
    var condition: String? = null
    @SerializedName("rainfall")
    var rainFall: String? = null

    @SerializedName("rainfall_unit")
    var rainFallUnit: String? = null
    @SerializedName("rain_probability")
    var rainProbability: String? = null

    @SerializedName("rain_probability_unit")
    var rainProbabilityUnt: String? = null
    @SerializedName("snowfall")
    var snowFall: String? = null

    @SerializedName("snowfall_unit")
    var snowFallUnit: String? = null
    @SerializedName("snow_probability")
    var snowProbability: String? = null

    @SerializedName("snow_probability_unit")
    var snowProbabilityUnt: String? = null
    var temperature: String? = null
    var time: Long? = null
}
