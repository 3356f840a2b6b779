package com.renteto.api.ad

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Reports what happened to one of the app's own (house) ads: shown, clicked or skipped, and for a
 * skip how it was skipped and after how long.
 */
class NBAdEventApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    enum class AD_EVENT(val type: String) {
        IMPRESSION("impression"),
        CLICK("click"),
        SKIP("skip"),
    }

    enum class AD_ACTION_EVENT(val type: String) {
        SKIP("skip"),
        TIMEOUT("timeout"),
        BACK("back"),
    }

    init {
        mApiRequest = APIRequest("ad/nb-ad-event")
        mApiName = "nb-ad-event"
    }

    /** duration: how long the ad was on screen, in milliseconds. */
    fun setParams(event: AD_EVENT, info: String?, action: AD_ACTION_EVENT?, duration: Int) {
        mApiRequest.addPara("event", event.type)
        mApiRequest.addPara("info", info)
        mApiRequest.addPara("action", action?.type)
        mApiRequest.addPara("duration", duration)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
