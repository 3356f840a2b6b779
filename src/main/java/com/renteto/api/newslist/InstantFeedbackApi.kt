/*
 * Asks channel/instant_feedback for follow-up news after a document view. setParam records the doc
 * id, the page-view time in milliseconds and the ids already checked. parseResponseContent appends
 * each item from the "result" array to the list that getResults returns, and getCurrentDocId names
 * the document.
 */
package com.renteto.api.newslist

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News

import org.json.JSONObject

class InstantFeedbackApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    private val list: MutableList<News> = ArrayList()
    private var currentDocId: String = ""

    /**
     * This is the live list. Parses append to it and never clear it, so a second parse adds after
     * the first results.
     */
    fun getResults(): List<News> {
        return list
    }

    fun getCurrentDocId() : String {
        return currentDocId
    }

    override fun parseResponseContent(json: JSONObject) {
        val jsonArray = json.optJSONArray("result")
        if (jsonArray != null) {
            val size = jsonArray.length()
            for (i in 0 until size) {
                val newsItem = News.fromJSON(jsonArray.optJSONObject(i))
                if (newsItem != null) {
                    list.add(newsItem)
                }
            }
        }
    }

    fun setParam(docId: String?, pvTimeMs: Long, d2dCheckedIds: String) {
        // A null docId is stored as "", so getCurrentDocId never returns null.
        currentDocId = docId ?: ""
        mApiRequest.addPara("docid", docId)
        mApiRequest.addPara("pv_time", pvTimeMs)
        mApiRequest.addPara("d2d_checked_docids", d2dCheckedIds)
    }

    init {
        mApiRequest = APIRequest("channel/instant_feedback")
        mApiName = "channel/instant_feedback"
    }
}
