/*
 * Describes one weather warning parsed by Gson. The start and end epoch times arrive as strings,
 * so callers must convert them before comparing or formatting.
 */
package com.renteto.feature.content.weather2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WeatherWarning {
    @SerializedName("epoch_start_time")
    var epochStartTime: String? = null
    @SerializedName("epoch_end_time")
    var epochEndTime: String? = null
    var category: String? = null
    var summary: String? = null
    var text: String? = null
}
