package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.NewsTag
import org.json.JSONObject

/**
 * Sends the user's negative feedback on a document (or a feed module): the feedback tags picked
 * and where the feedback was given.
 */
class NegativeFeedbackDocApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("interact/negative-feedback")
        mApiName = "negative-feedback"
    }

    fun setParam(docId: String?, tags: List<NewsTag?>?) {
        mApiRequest.addPara("docid", docId)
        mApiRequest.addPara("tags", tags?.mapNotNull { it?.id }?.joinToString(","))
    }

    fun setParam(docId: String?, tag: NewsTag?) {
        setParam(docId, listOf(tag))
    }

    fun setSource(source: String?) {
        mApiRequest.addPara("source", source)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
