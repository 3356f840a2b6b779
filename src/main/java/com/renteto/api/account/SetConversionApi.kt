package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Sends the install's attribution (conversion) data to the server.
 */
class SetConversionApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/set-conversion")
        mApiName = "set-conversion"
    }

    fun setConversion(data: Map<*, *>?) {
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
    }
}
