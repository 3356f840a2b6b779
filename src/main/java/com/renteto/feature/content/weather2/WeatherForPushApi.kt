/*
 * Fetches a multi-day weather forecast for push use and exposes it as a Flow. getWeatherDetail
 * picks a zip code, adds it and a fixed source tag to the request built in init, then calls
 * startUp. convert turns the response's weather.daily array into WeatherForPushDailyDetail beans
 * through Gson.
 */
package com.renteto.feature.content.weather2

import app.util.GsonHolder
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.weather2.bean.WeatherForPushDailyDetail
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class WeatherForPushApi : FlowBaseAPI<List<WeatherForPushDailyDetail>?>() {
    init {
        mApiRequest = APIRequest("channel2/news-list-weather")
        mApiName = "weather_for_push"
    }

    /**
     * A missing "weather" object or "daily" array gives an empty list, not null. Entries that are
     * not JSON objects, or that Gson maps to null, are skipped, so the list can be shorter than
     * the array.
     */
    override fun convert(json: JSONObject): List<WeatherForPushDailyDetail> {
        val weather = json.optJSONObject("weather")
        val dailyArray = weather?.optJSONArray("daily")
        val dailyList = mutableListOf<WeatherForPushDailyDetail>()

        dailyArray?.let { dailyJsonArray ->
            for (index in 0 until dailyJsonArray.length()) {
                dailyJsonArray.optJSONObject(index)?.let {
                    GsonHolder.fromJson(
                        WeatherForPushDailyDetail::class.java,
                        it.toString(),
                    )?.let { dailyDetail ->
                        dailyList.add(dailyDetail)
                    }
                }
            }
        }

        return dailyList
    }

    fun getWeatherDetail(zip: String?): Flow<List<WeatherForPushDailyDetail>?> {
        // Only null triggers the location fallback; any non-null zip, even an empty one, is used
        // as given.
        var locZipcode = zip
        // Without an explicit zip, fall back to the current location's one
        if (locZipcode == null) {
            val location = LocationMgr.getInstance().currentLocation
            if (location != null) {
                locZipcode = location.postalCode
            }
        }
        mApiRequest.addPara("zip", locZipcode)
        mApiRequest.addPara("source", "client_push")
        return startUp()
    }
}
