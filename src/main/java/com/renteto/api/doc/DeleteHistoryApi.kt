/*
 * Builds an uncompressed POST to history/del that deletes history by one doc id, a list of ids, or
 * everything. Each setter returns the instance for chaining, and the response body is ignored.
 */
package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject
import app.process.StringUtils

class DeleteHistoryApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    override fun parseResponseContent(json: JSONObject) {}
    fun setDocId(docid: String): DeleteHistoryApi {
        mApiRequest.addPara("docids", docid)
        return this
    }

    fun setDocIdList(docidList: List<String>): DeleteHistoryApi {
        val length = docidList.size
        var docids = ""
        var i = 0
        // Adds a comma only between entries, so ["a","b","c"] becomes "a,b,c". An empty list sends
        // an empty docids value.
        while (i < length) {
            docids += docidList[i]
            if (i != docidList.lastIndex) {
                docids = StringUtils.concat(docids, ",")
            }
            i++
        }
        mApiRequest.addPara("docids", docids)
        return this
    }

    fun clearAll(): DeleteHistoryApi {
        mApiRequest.addPara("all", true)
        return this
    }

    init {
        mApiRequest = APIRequest("history/del")
        mApiRequest.setMethod("POST")
        mApiRequest.setContentZipped(false)
        mApiName = "del-history"
    }
}
