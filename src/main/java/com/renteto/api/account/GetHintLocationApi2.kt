package com.renteto.api.account

import app.weather.Location2
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Asks the server which locations it guesses for this user (from the bound location or the
 * network); onboarding offers the first one.
 */
class GetHintLocationApi2(listener: BaseAPIListener?) : BaseAPI(listener) {

    val locations: MutableList<Location2> = ArrayList()

    init {
        mApiRequest = APIRequest("user/get-hint-locations")
        mApiName = "get-hint-locations"
    }

    /** The postal code the install's Facebook campaign named, to guess from. */
    fun addFBZip(zip: String?) {
        mApiRequest.addPara("fb_zip", zip)
    }

    /** The campaign the install came from. */
    fun addCampaignId(campaignId: String?) {
        mApiRequest.addPara("campaign_id", campaignId)
    }

    override fun parseResponseContent(json: JSONObject) {
        val array = json.optJSONArray("locations") ?: return
        for (i in 0 until array.length()) {
            Location2.fromJson(array.optJSONObject(i))?.let { locations.add(it) }
        }
    }
}
