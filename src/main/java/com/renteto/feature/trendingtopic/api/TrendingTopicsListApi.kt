/*
 * Fetches the current list of trending topics and converts each entry into a TopicItem appended to
 * topicList, giving each a running position number as text and its list of image strings.
 */
package com.renteto.feature.trendingtopic.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.trendingtopic.data.TopicItem
import org.json.JSONObject

class TrendingTopicsListApi(listener: BaseAPIListener ) : BaseAPI(listener) {

    val topicList = ArrayList<TopicItem>()

    init {
        mApiName = "trendingTopicsListApi"
        mApiRequest = APIRequest("contents/trending-topic-list")
        isSyncCall = false
    }

    override fun parseResponseContent(json: JSONObject) {
        val topics = json.optJSONObject("data")?.optJSONArray("topics") ?: return

        topics.apply {
            // 1-based position, advanced once the required fields of a topic were read
            var pos = 1
            for (i in 0 until this.length()) {
                try {
                    optJSONObject(i)?.let { obj ->
                        val images = obj.optJSONArray("images")

                        // A missing images array yields an empty list rather than null.
                        val imageList = mutableListOf<String>()
                        images?.apply {
                            for (j in 0 until this.length()) {
                                imageList.add(optString(j))
                            }
                        }

                        // Arguments are evaluated left to right, so pos++ runs only after
                        // topic_id, title and summary are read; for topics [A, B without title,
                        // C], A gets "1", B is logged and skipped, and C gets "2".
                        topicList.add(TopicItem(obj.getString("topic_id"),
                            obj.getString("title"), obj.getString("summary"),
                            (pos++).toString(), obj.optString("meta"),
                            imageList))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
