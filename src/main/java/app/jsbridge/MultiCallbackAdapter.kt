package app.jsbridge

import app.dispatch2.JsonCallback
import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.bean.Weather
import com.renteto.feature.content.weather.vh.WeatherSectionVH
import org.json.JSONObject

/**
 * The share action's reply to the page (type "other"), and the binder of the weather detail
 * section (WeatherSectionVH.TAG_DETAIL).
 */
class MultiCallbackAdapter :
    JsonCallback,
    DataFun<WeatherSectionVH, Weather> {

    override fun onResult(jsonObj: JSONObject) {
        // Overwrites any existing "type" field with "other".
        jsonObj.put("type", "other")
    }

    override fun setData(holder: WeatherSectionVH, data: Weather) {
        WeatherSectionVH.bindDetail(holder, data)
    }
}
