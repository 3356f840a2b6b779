/*
 * Holds one day of weather data for a push message, filled by Gson from the snake_case JSON keys
 * named in @SerializedName. Every field is nullable and stays null when its key is absent.
 */
package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WeatherForPushDailyDetail {
    @SerializedName("long_phrase")
    var longPharse: String? = null
    var summary: String? = null
    @SerializedName("weather_condition")
    var weatherCondition: String? = null
    var condition: String? = null
    var image: String? = null
    var time: Long? = null
    @SerializedName("temperature_high")
    var temperatureMax: Int? = null
    @SerializedName("temperature_low")
    var temperatureMin: Int? = null
}
