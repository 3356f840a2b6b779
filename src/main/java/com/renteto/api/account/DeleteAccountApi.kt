package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Deletes the signed-in user's account on the server.
 */
class DeleteAccountApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/delete-account")
        mApiName = "delete-account"
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
