/*
 * Fetches the podcast list tied to one document from podcast/list. setParam records the doc id,
 * and parseResponseContent reads data.podcast_list. It appends each item that News.fromJSON
 * accepts to the list getResults returns.
 */
package com.renteto.api.newslist

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News

import org.json.JSONObject

class PodcastListApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    private val list: MutableList<News> = ArrayList()
    private var currentDocId: String = ""

    fun getResults(): List<News> {
        return list
    }

    fun getCurrentDocId() : String {
        return currentDocId
    }

    override fun parseResponseContent(json: JSONObject) {
        // Without a "data" object nothing is added and the list keeps its earlier contents.
        val dataJson = json.optJSONObject("data") ?: return
        val jsonArray = dataJson.optJSONArray("podcast_list")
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

    fun setParam(docId: String?) {
        // A null docId is kept as "" so getCurrentDocId always has a string.
        currentDocId = docId ?: ""
        mApiRequest.addPara("docid", docId)
    }

    init {
        mApiRequest = APIRequest("podcast/list")
        mApiName = "podcast/list"
    }

}
