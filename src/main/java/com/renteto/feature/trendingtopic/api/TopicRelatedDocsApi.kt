/*
 * Fetches the articles related to one trending topic and converts each into a News object appended
 * to relatedDocList in response order.
 */
package com.renteto.feature.trendingtopic.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News
import org.json.JSONObject

class TopicRelatedDocsApi(
    val topic_id: String,
    listener: BaseAPIListener,
) : BaseAPI(listener) {

    val relatedDocList = ArrayList<News>()

    init {
        mApiName = "TopicRelatedDocsApi"
        mApiRequest = APIRequest("contents/trending-topic-related-docs")
        mApiRequest.addPara("topic_id", topic_id)
        isSyncCall = false
    }

    override fun parseResponseContent(json: JSONObject) {
        // A missing data object or articles array returns early, leaving relatedDocList empty.
        val articles = json.optJSONObject("data")?.optJSONArray("articles") ?: return
        articles.apply {
            for (i in 0 until this.length()) {
                try {
                    // An article that News.fromJSON cannot parse is logged and skipped, so the
                    // list may be shorter than the array.
                    relatedDocList.add(News.fromJSON(optJSONObject(i)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
