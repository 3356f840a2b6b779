/*
 * Parses the drama feed endpoint's reply into a DramaFeedResponse and records the outcome in
 * success, response and error for the listener. The request itself carries no parameters.
 */
package com.renteto.feature.minidrama.api

import com.google.gson.Gson
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.minidrama.data.DramaFeedResponse
import org.json.JSONObject

class GetDramaFeedApi(listener: BaseAPIListener) :
    BaseAPI(listener) {
    var success: Boolean = false
    var response: DramaFeedResponse? = null
    var error: Throwable? = null

    init {
        this.mApiName = "get-drama-feed"
        this.mApiRequest = APIRequest("drama/feed")
        this.isSyncCall = true
    }

    override fun parseResponseContent(json: JSONObject) {
        try {
            val response = Gson().fromJson(
                json.toString(), DramaFeedResponse::class.java
            )
            // A null code becomes -1 in the check below, so only a "success" status can pass then.
            // A null response fails both tests.
            this.response = response

            // Success is either a zero code or a "success" status.
            success = (this.response?.code ?: -1) == 0 || this.response?.status == "success"
        } catch (e: Exception) {
            // A thrown parse exception becomes the error that requestDramaFeed rethrows.
            success = false
            this.error = e
        }
    }
}
