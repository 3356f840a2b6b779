package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import wb.b_2

@Keep
class WeatherDailyDetail {
    @b_2("cloud_cover")
    var cloudCover: String? = null

    @b_2("cloud_cover_unit")
    var cloudCoverUnit: String? = null

    var condition: String? = null

    @b_2("dew_point")
    var dewPoint: String? = null

    @b_2("dew_point_unit")
    var dewPointUnit: String? = null

    @b_2("fishing_status")
    var fishingStatus: String? = null

    @b_2("gardening_status")
    var gardeningStatus: String? = null

    @b_2("hiking_status")
    var hikingStatus: String? = null

    var humidity: String? = null

    @b_2("humidity_unit")
    var humidityUnit: String? = null

    var icon: String? = null

    @b_2("major_bite_time_text")
    var majorBiteTime: String? = null

    @b_2("moon_phase")
    var moonPhase: String? = null

    var pressure: String? = null

    @b_2("pressure_unit")
    var pressureUnit: String? = null

    @b_2("rainfall_unit")
    var rainFallUnit: String? = null

    @b_2("rainfall")
    var rainFall: String? = null

    @b_2("rain_probability")
    var rainProbability: String? = null

    /**
     * rainProbabilityUnt and snowProbabilityUnt are the property names other code must use.
     */
    @b_2("rain_probability_unit")
    var rainProbabilityUnt: String? = null

    @b_2("snowfall")
    var snowFall: String? = null

    @b_2("snowfall_unit")
    var snowFallUnit: String? = null

    @b_2("snow_probability")
    var snowProbability: String? = null

    @b_2("snow_probability_unit")
    var snowProbabilityUnt: String? = null

    /**
     * sunriseTime, sunsetTime and time are the only numeric fields here; they stay null when
     * absent rather than defaulting to zero.
     */
    var sunriseTime: Long? = null

    var sunsetTime: Long? = null

    @b_2("surfing_status")
    var surfingStatus: String? = null

    var temperature: String? = null

    @b_2("temperature_max")
    var temperatureMax: String? = null

    @b_2("temperature_min")
    var temperatureMin: String? = null

    var time: Long? = null

    @b_2("uv_index")
    var uvIndex: String? = null

    @b_2("uv_index_text")
    var uvIndexText: String? = null

    var visibility: String? = null

    @b_2("visibility_unit")
    var visibilityUnit: String? = null

    @b_2("wave_height_text")
    var waveHeightText: String? = null

    /**
     * The surfing wave, wind direction and wind speed values are kept apart from the general wave
     * and wind fields, so either set can be present without the other.
     */
    @b_2("surfing_wave_height_text")
    var waveHeightSurfingText: String? = null

    @b_2("surfing_wave_height_unit")
    var waveHeightSurfingUnit: String? = null

    @b_2("wind_direction")
    var windDirection: String? = null

    @b_2("surfing_wind_direction")
    var windDirectionSurfing: String? = null

    @b_2("wind_speed")
    var windSpeed: String? = null

    @b_2("surfing_wind_speed_text")
    var windSpeedSurfing: String? = null

    @b_2("surfing_wind_speed_unit")
    var windSpeedSurfingUnit: String? = null

    @b_2("wind_speed_unit")
    var windSpeedUnit: String? = null
}
