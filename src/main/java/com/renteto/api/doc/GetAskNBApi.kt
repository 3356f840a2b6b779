/*
 * Requests the AskNB card for an article. The doc id is always sent, and the source is sent as
 * "from" only when it is non-null. The card is built from the response's data object by
 * AskNBCard.fromJson, which is given null if data is absent.
 */
package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.card.AskNBCard
import org.json.JSONObject

class GetAskNBApi(docId: String?, source: String?, listener: BaseAPIListener?) :
    BaseAPI(listener) {
    var result: AskNBCard? = null
        private set

    override fun parseResponseContent(json: JSONObject) {
        val data = json.optJSONObject("data")
        result = AskNBCard.fromJson(data)
    }

    init {
        mApiName = "asknb-in-article"
        mApiRequest = APIRequest("contents/asknb-in-article")
        mApiRequest.addPara("docid", docId)
        if (source != null) {
            mApiRequest.addPara("from", source)
        }
    }
}
