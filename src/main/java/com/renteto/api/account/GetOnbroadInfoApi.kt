package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Asks the server where a new user should land after onboarding, from the deferred link and the
 * attribution data of the install: the answer's action is a deep link, or none.
 */
class GetOnbroadInfoApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var action: String? = null
        private set

    init {
        mApiRequest = APIRequest("user/get-onboard-info")
        mApiName = "get-onboard-info"
    }

    fun setDeferredLink(deferredLink: String?) {
        mApiRequest.addPara("deferred_link", deferredLink?.let { URLEncoder.encode(it, "UTF-8") })
    }

    fun setConversionData(data: Map<*, *>?) {
        data ?: return
        val json = JSONObject()
        for ((key, value) in data) {
            if (key != null) {
                json.put(key.toString(), value)
            }
        }
        mApiRequest.addPara("conversion", URLEncoder.encode(json.toString(), "UTF-8"))
    }

    override fun parseResponseContent(json: JSONObject) {
        action = json.optString("action", null)
    }
}
