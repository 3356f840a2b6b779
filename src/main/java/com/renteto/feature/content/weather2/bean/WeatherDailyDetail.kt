/*
 * Holds one day of a weather forecast, filled by Gson from a JSON object. Most readings are
 * strings with a matching "_unit" string, so numbers arrive as text and must be joined with their
 * unit to display them. Sunrise, sunset and time are Longs. All fields start null and stay null
 * when their key is absent.
 */
package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WeatherDailyDetail {
    @SerializedName("cloud_cover")
    var cloudCover: String? = null

    @SerializedName("cloud_cover_unit")
    var cloudCoverUnit: String? = null

    var condition: String? = null

    @SerializedName("dew_point")
    var dewPoint: String? = null

    @SerializedName("dew_point_unit")
    var dewPointUnit: String? = null

    @SerializedName("fishing_status")
    var fishingStatus: String? = null

    @SerializedName("gardening_status")
    var gardeningStatus: String? = null

    @SerializedName("hiking_status")
    var hikingStatus: String? = null

    var humidity: String? = null

    @SerializedName("humidity_unit")
    var humidityUnit: String? = null

    var icon: String? = null

    /**
     * The JSON key is the pre-formatted text variant, not a raw bite time.
     */
    @SerializedName("major_bite_time_text")
    var majorBiteTime: String? = null

    @SerializedName("moon_phase")
    var moonPhase: String? = null

    var pressure: String? = null

    @SerializedName("pressure_unit")
    var pressureUnit: String? = null

    @SerializedName("rainfall_unit")
    var rainFallUnit: String? = null

    @SerializedName("rainfall")
    var rainFall: String? = null

    @SerializedName("rain_probability")
    var rainProbability: String? = null

    /**
     * The property name keeps the shortened "Unt" spelling. Only the annotation ties it to
     * rain_probability_unit, so renaming the property is safe but editing the annotation is not.
     */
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

    var sunriseTime: Long? = null

    var sunsetTime: Long? = null

    @SerializedName("surfing_status")
    var surfingStatus: String? = null

    var temperature: String? = null

    @SerializedName("temperature_max")
    var temperatureMax: String? = null

    @SerializedName("temperature_min")
    var temperatureMin: String? = null

    var time: Long? = null

    @SerializedName("uv_index")
    var uvIndex: String? = null

    @SerializedName("uv_index_text")
    var uvIndexText: String? = null

    var visibility: String? = null

    @SerializedName("visibility_unit")
    var visibilityUnit: String? = null

    @SerializedName("wave_height_text")
    var waveHeightText: String? = null

    /**
     * The surfing wave, wind direction and wind speed values come from separate surfing_ keys and
     * are independent of the general wave and wind fields.
     */
    @SerializedName("surfing_wave_height_text")
    var waveHeightSurfingText: String? = null

    @SerializedName("surfing_wave_height_unit")
    var waveHeightSurfingUnit: String? = null

    @SerializedName("wind_direction")
    var windDirection: String? = null

    @SerializedName("surfing_wind_direction")
    var windDirectionSurfing: String? = null

    @SerializedName("wind_speed")
    var windSpeed: String? = null

    @SerializedName("surfing_wind_speed_text")
    var windSpeedSurfing: String? = null

    @SerializedName("surfing_wind_speed_unit")
    var windSpeedSurfingUnit: String? = null

    @SerializedName("wind_speed_unit")
    var windSpeedUnit: String? = null
}
