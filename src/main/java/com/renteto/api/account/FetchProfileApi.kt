package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Asks the server to fetch the signed-in user's profile (name, picture) from the sign-in service
 * the given access token belongs to.
 */
class FetchProfileApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/fetch-profile")
        mApiName = "fetch-profile"
    }

    fun setToken(token: String?) {
        mApiRequest.addPara("token", token)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
