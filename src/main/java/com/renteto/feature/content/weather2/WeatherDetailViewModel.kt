package com.renteto.feature.content.weather2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.GsonHolder
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.weather2.bean.WeatherDetail
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The weather card of a postal code (the one set, else the current location's): fetched on
 * demand and kept in liveWeatherDetail.
 */
class WeatherDetailViewModel : ViewModel() {

    private var zipCode: String? = null

    /** The postal code set for this screen; null stands for the current location's. */
    val zip: String?
        get() = zipCode

    /** Null until a fetch answers, or when the answer has no weather. */
    val liveWeatherDetail = MutableLiveData<WeatherDetail?>()

    fun setZip(zip: String?) {
        zipCode = zip
    }

    /** Fetches the weather; [onDone] runs when the request has ended, answered or not. */
    fun fetchCurrentWeatherDetail(onDone: () -> Unit) {
        val zip = zipCode ?: LocationMgr.getInstance().currentLocation?.postalCode
        viewModelScope.launch {
            WeatherDetailApi(zip).startUp()
                .catch { emit(null) }
                .collect { liveWeatherDetail.value = it }
            onDone()
        }
    }

    /** The "weather" object of the weather news list of a postal code. */
    private class WeatherDetailApi(zip: String?) : FlowBaseAPI<WeatherDetail?>() {
        init {
            mApiRequest = APIRequest("channel2/news-list-weather")
            mApiName = "weather_detail"
            mApiRequest.addPara("zip", zip)
        }

        override fun convert(json: JSONObject): WeatherDetail? =
            json.optJSONObject("weather")?.let { GsonHolder.gson.fromJson(it.toString(), WeatherDetail::class.java) }
    }
}
