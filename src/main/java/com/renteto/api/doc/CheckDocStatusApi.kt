package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import app.misc.StatusNotifier
import org.json.JSONObject

/**
 * Asks the server whether the documents shown in the feed are still available; the ids it
 * reports removed are kept in removedDocIds and marked "Deleted" in StatusNotifier's cache.
 */
class CheckDocStatusApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    private val docIds = ArrayList<String>()

    val removedDocIds = ArrayList<String>()

    init {
        mApiRequest = APIRequest("contents/check-doc-status")
        mApiName = "check-doc-status"
    }

    fun addDocId(docId: String) {
        docIds.add(docId)
        mApiRequest.addPara("docids", docIds.joinToString(","))
    }

    override fun parseResponseContent(json: JSONObject) {
        val removed = json.optJSONArray("removed") ?: return
        for (i in 0 until removed.length()) {
            removedDocIds.add(removed.optString(i))
            // The feeds drop these documents on the next status refresh.
            StatusNotifier.statusCache[removed.optString(i)] = "Deleted"
            StatusNotifier.refreshPending = true
        }
    }
}
