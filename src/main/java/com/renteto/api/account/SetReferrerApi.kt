package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Sends the install referrer (the Play install referrer string) to the server.
 */
class SetReferrerApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/set-referrer")
        mApiName = "set-referrer"
    }

    fun setReferrer(referrer: String?) {
        mApiRequest.addPara("referrer", referrer)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
