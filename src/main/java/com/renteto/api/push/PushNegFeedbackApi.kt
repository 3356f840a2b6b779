package com.renteto.api.push

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.NewsTag
import org.json.JSONObject

/**
 * Sends the user's negative feedback on a push (by the pushed document's id).
 */
class PushNegFeedbackApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("push/negative-feedback")
        mApiName = "push-negative-feedback"
    }

    fun postPushFeedback(rid: String?, tag: NewsTag) {
        mApiRequest.addPara("docid", rid)
        mApiRequest.addPara("tags", tag.id)
        dispatch()
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
