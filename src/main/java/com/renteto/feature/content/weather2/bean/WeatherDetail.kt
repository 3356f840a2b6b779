/*
 * A weather card in the content feed: Gson fills current conditions, hourly and daily forecast
 * lists, warnings and probabilities. The two overrides make the card report itself as
 * WEATHER_REPORT and supply its title.
 */
package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.card.Card
import com.google.gson.annotations.SerializedName

@Keep
class WeatherDetail : Card() {
    /**
     * The JSON "title" key lands here and is exposed through getTitle.
     */
    @SerializedName("title")
    var cardTitle: String? = null

    var condition: String? = null

    @SerializedName("daily")
    var dailyList: List<WeatherDailyDetail>? = null

    @SerializedName("daily_warnings")
    var dailyWarnings: String? = null

    @SerializedName("daily_warnings_icon_dark")
    var dailyWarningsDarkIcon: String? = null

    @SerializedName("daily_warnings_icon")
    var dailyWarningsIcon: String? = null

    @SerializedName("hourly")
    var hourlyList: List<WeatherHourlyDetail>? = null

    var icon: String? = null

    var image: String? = null

    /**
     * This list comes from "new_daily" and is separate from dailyList, though both hold
     * WeatherDailyDetail items.
     */
    @SerializedName("new_daily")
    var newDailyList: List<WeatherDailyDetail>? = null

    /**
     * Maps precipitation_probability. Its unit is kept separately in popUnit.
     */
    @SerializedName("precipitation_probability")
    var pop: String? = null

    @SerializedName("precipitation_probability_unit")
    var popUnit: String? = null

    @SerializedName("rain_probability")
    var rainProbability: String? = null

    @SerializedName("rain_probability_unit")
    var rainProbabilityUnit: String? = null

    @SerializedName("snow_probability")
    var snowProbability: String? = null

    @SerializedName("snow_probability_unit")
    var snowProbabilityUnit: String? = null

    @SerializedName("special_warnings")
    var specialWarnings: String? = null

    @SerializedName("special_warnings_icon_dark")
    var specialWarningsDarkIcon: String? = null

    @SerializedName("special_warnings_icon")
    var specialWarningsIcon: String? = null

    var sunriseTime: Long? = null

    var sunsetTime: Long? = null

    var temperature: String? = null

    @SerializedName("temperature_max")
    var temperatureMax: String? = null

    @SerializedName("temperature_min")
    var temperatureMin: String? = null

    var time: Long? = null

    @SerializedName("weather_warnings")
    var weatherWarnings: List<WeatherWarning>? = null

    /**
     * Unlike the other fields, language is non-null with "en" as its default. When the JSON has no
     * "language" key, Gson leaves that default in place.
     */
    var language: String = "en"

    override fun getContentType(): News.ContentType {
        return News.ContentType.WEATHER_REPORT
    }

    /**
     * Returns null when the JSON had no title.
     */
    override fun getTitle(): String? {
        return cardTitle
    }
}
