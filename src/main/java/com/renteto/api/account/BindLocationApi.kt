package com.renteto.api.account

import android.location.Location
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tells the server where the device is: the fix (coordinates, accuracy, provider, time), the
 * geocoded address, each provider's last known fix, and whether the fix was taken in the
 * background (passive).
 */
class BindLocationApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/bind-location")
        mApiName = "bind-location"
    }

    fun setLocation(latitude: Float, longitude: Float, address: String?, accuracy: Float, provider: String?, time: Long) {
        mApiRequest.addPara("lat", latitude)
        mApiRequest.addPara("lng", longitude)
        mApiRequest.addPara("address", address)
        mApiRequest.addPara("accuracy", accuracy)
        mApiRequest.addPara("provider", provider)
        mApiRequest.addPara("time", time)
    }

    fun setLocationList(locations: List<*>?) {
        if (locations.isNullOrEmpty()) {
            return
        }
        val list = JSONArray()
        for (item in locations) {
            val location = item as? Location ?: continue
            list.put(JSONObject().apply {
                put("lat", location.latitude)
                put("lng", location.longitude)
                put("accuracy", location.accuracy.toDouble())
                put("provider", location.provider)
                put("time", location.time)
            })
        }
        mApiRequest.addPara("locations", list.toString())
    }

    fun setPassive(passive: Boolean) {
        mApiRequest.addPara("passive", passive)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
