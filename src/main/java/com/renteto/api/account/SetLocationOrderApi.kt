package com.renteto.api.account

import app.weather.Location2
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.location.LocationMgr
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Saves the user's list of places in its new order (the first is the default): a place added,
 * removed, or made the default. Each change returns false, and sets nothing, when it changes
 * nothing.
 */
class SetLocationOrderApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    /** The list sent; once the server has taken it, it is the app's list of places. */
    private var locations: List<Location2>? = null

    init {
        mApiRequest = APIRequest("user/set-location-order")
        mApiName = "set-location-order"
    }

    fun addLocation2(location: Location2, current: List<Location2>?): Boolean {
        val list = ArrayList(current ?: emptyList())
        if (list.any { it.postalCode == location.postalCode }) {
            return false
        }
        list.add(location)
        setLocations(list)
        return true
    }

    fun removeLocation2(location: Location2, current: List<Location2>?): Boolean {
        val list = ArrayList(current ?: emptyList())
        if (!list.removeAll { it.postalCode == location.postalCode }) {
            return false
        }
        setLocations(list)
        return true
    }

    fun setToFirst(location: Location2, current: List<Location2>?): Boolean {
        val list = ArrayList(current ?: emptyList())
        if (list.firstOrNull()?.postalCode == location.postalCode) {
            return false
        }
        list.removeAll { it.postalCode == location.postalCode }
        list.add(0, location)
        setLocations(list)
        return true
    }

    private fun setLocations(list: List<Location2>) {
        this.locations = list
        val locations = JSONArray()
        for (item in list) {
            locations.put(JSONObject().apply {
                put("zip", item.postalCode)
                put("source", item.source)
                put("city", item.locality)
                put("state", item.adminArea)
            })
        }
        mApiRequest.addPara("locations", URLEncoder.encode(locations.toString(), "UTF-8"))
    }

    override fun parseResponseContent(json: JSONObject) {
        if (json.optInt("code", -1) == 0) {
            LocationMgr.getInstance().setLocations(ArrayList(locations ?: emptyList()), false, true)
        }
    }
}
