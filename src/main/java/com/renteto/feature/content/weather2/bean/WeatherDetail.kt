package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.card.Card
import wb.b_2

@Keep
class WeatherDetail : Card() {
    @b_2("title")
    var cardTitle: String? = null

    var condition: String? = null

    @b_2("daily")
    var dailyList: List<WeatherDailyDetail>? = null

    @b_2("daily_warnings")
    var dailyWarnings: String? = null

    @b_2("daily_warnings_icon_dark")
    var dailyWarningsDarkIcon: String? = null

    @b_2("daily_warnings_icon")
    var dailyWarningsIcon: String? = null

    @b_2("hourly")
    var hourlyList: List<WeatherHourlyDetail>? = null

    var icon: String? = null

    var image: String? = null

    /**
     * newDailyList is separate from dailyList though both hold daily entries; each may be null
     * independently.
     */
    @b_2("new_daily")
    var newDailyList: List<WeatherDailyDetail>? = null

    @b_2("precipitation_probability")
    var pop: String? = null

    @b_2("precipitation_probability_unit")
    var popUnit: String? = null

    @b_2("rain_probability")
    var rainProbability: String? = null

    @b_2("rain_probability_unit")
    var rainProbabilityUnit: String? = null

    @b_2("snow_probability")
    var snowProbability: String? = null

    @b_2("snow_probability_unit")
    var snowProbabilityUnit: String? = null

    @b_2("special_warnings")
    var specialWarnings: String? = null

    @b_2("special_warnings_icon_dark")
    var specialWarningsDarkIcon: String? = null

    @b_2("special_warnings_icon")
    var specialWarningsIcon: String? = null

    var sunriseTime: Long? = null

    var sunsetTime: Long? = null

    var temperature: String? = null

    @b_2("temperature_max")
    var temperatureMax: String? = null

    @b_2("temperature_min")
    var temperatureMin: String? = null

    var time: Long? = null

    @b_2("weather_warnings")
    var weatherWarnings: List<WeatherWarning>? = null

    /**
     * Unlike every other field, language is non-null and defaults to "en", so readers need no null
     * check.
     */
    var language: String = "en"

    /**
     * Fixes this card's content type to WEATHER_REPORT regardless of its field values.
     */
    override fun getContentType(): News.ContentType {
        return News.ContentType.WEATHER_REPORT
    }

    /**
     * The card title is cardTitle, which may be null.
     */
    override fun getTitle(): String? {
        return cardTitle
    }
}
