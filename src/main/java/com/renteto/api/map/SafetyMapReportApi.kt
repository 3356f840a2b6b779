/*
 * Builds and parses the request for a weekly crime report for one zip code. A caller sets the zip
 * through setParams, which also sends whether the app is in night mode, and once the response
 * arrives parseResponseContent turns its "data" object into mapWeeklyReport through Gson.
 */
package com.renteto.api.map

import com.renteto.ParticleApplication
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.map.MapWeeklyReport
import com.renteto.infra.ui.ThemeManager
import app.util.GsonHolder
import org.json.JSONObject

class SafetyMapReportApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    var mapWeeklyReport: MapWeeklyReport? = null
        private set
    var zip: String? = null

    override fun parseResponseContent(json: JSONObject) {
        val dataJson = json.optJSONObject("data")
        if (dataJson != null) {
            // mapWeeklyReport stays null when the response has no "data" object.
            mapWeeklyReport = GsonHolder.fromJson(MapWeeklyReport::class.java, dataJson.toString())
        }
    }

    fun setParams(zip: String?): SafetyMapReportApi {
        this.zip = zip
        mApiRequest.addPara("zip", zip)
        mApiRequest.addPara("is_dark", ThemeManager.isNightMode(ParticleApplication.instance))
        return this
    }

    init {
        mApiRequest = APIRequest("map/crime-reports")
        mApiName = "map-weekly-reports"
    }
}
