package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Sends the install's media source (the campaign network the user came from) to the server.
 */
class SetMediaSourceApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/set-media-source")
        mApiName = "set-media-source"
    }

    fun setMediaSource(mediaSource: String?) {
        mApiRequest.addPara("media_source", mediaSource)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
