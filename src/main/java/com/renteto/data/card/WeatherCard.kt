/*
 * Parses a weather card from JSON, keeping the zip code and reading the same "weather" object into
 * two models. The first is the Weather model, which also receives the zone name. The second is a
 * Gson-mapped WeatherDetail.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.data.location.Weather
import com.renteto.feature.content.weather2.bean.WeatherDetail
import app.util.GsonHolder
import app.util.JsonUtils
import org.json.JSONObject
import java.io.Serializable

class WeatherCard : Card(), Serializable {
    var zip: String? = null
    var weather: Weather? = null
    var weatherDetail: WeatherDetail? = null
    override fun getContentType(): News.ContentType? {
        return News.ContentType.WEATHER_CARD
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?, zoneName: String?): WeatherCard? {
            if (json == null) {
                return null
            }
            val card = WeatherCard()
            card.zip = JsonUtils.optString("zip", json)
            // The zone name is passed only to the Weather model, while the WeatherDetail parse
            // below never sees it.
            card.weather = Weather.fromJson(json.optJSONObject("weather"), zoneName)
            val weatherJson = json.optJSONObject("weather")
            // With no weather object, weatherDetail stays null, and the weather field gets
            // whatever Weather.fromJson returns for null.
            if (weatherJson != null) {
                card.weatherDetail =
                    GsonHolder.fromJson(WeatherDetail::class.java, weatherJson.toString())
            }
            return card
        }
    }
}
