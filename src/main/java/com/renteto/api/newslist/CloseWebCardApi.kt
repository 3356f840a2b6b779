/*
 * Sends a request to interact/close-card for the card id set through setParam. The response body
 * is ignored, since parseResponseContent does nothing.
 */
package com.renteto.api.newslist

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

import org.json.JSONObject

class CloseWebCardApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    override fun parseResponseContent(json: JSONObject) {
    }

    fun setParam(id: String?) {
        mApiRequest.addPara("id", id)
    }

    init {
        mApiRequest = APIRequest("interact/close-card")
        mApiName = "interact/close-card"
    }
}
