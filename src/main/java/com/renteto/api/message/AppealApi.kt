package com.renteto.api.message

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Sends the user's appeal against a removed comment or a mute, with the reason they wrote; the
 * answer comes later as an inbox message (appeal succeeded or failed).
 */
class AppealApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("interact/appeal")
        mApiName = "appeal"
    }

    fun setParams(msgId: String?, commentId: String?, type: String, reason: String) {
        mApiRequest.addPara("msgid", msgId)
        mApiRequest.addPara("comment_id", commentId)
        mApiRequest.addPara("type", type)
        mApiRequest.addPara("reason", reason)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
