/*
 * POSTs a JSON-typed request to assistant/options and collects the text of each returned option
 * into resultList. Callers chain addParam after construction to set the source, and docid and zip
 * are sent only when they are non-null.
 */
package com.renteto.api.search

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

class SearchHintApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    /**
     * Filled in response order and never cleared, so parsing again on the same instance appends to
     * the earlier results.
     */
    val resultList = mutableListOf<String>()

    init {
        mApiRequest = APIRequest("assistant/options")
        mApiName = "assistant/options"
        mApiRequest.setMethod("POST")
        mApiRequest.setContentZipped(false)
        setHeaderContentType("application/json")
    }

    fun addParam(src: String, docId: String?, zip: String?): SearchHintApi {
        mApiRequest.addPara("source", src)
        if (docId != null) {
            mApiRequest.addPara("docid", docId)
        }
        if (zip != null) {
            mApiRequest.addPara("zip", zip)
        }
        return this
    }

    public override fun parseResponseContent(json: JSONObject) {
        val ar = json.optJSONArray("options")!!
        for (i in 0 until ar.length()) {
            // Each element must be a JSON object with a string text field, or the cast or
            // getString throws.
            val jObj = ar.get(i) as JSONObject
            resultList.add(jObj.getString("text"))
        }
    }

}
