/*
 * Requests the landing-page data for one trending topic by topic_id and turns the response's data
 * object into a single TopicContent stored in content. Callers read content after parsing; it
 * stays null if the response has no data object.
 */
package com.renteto.feature.trendingtopic.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.trendingtopic.data.TopicContent
import org.json.JSONException
import org.json.JSONObject

class TopicContentApi(
    val topic_id: String,
    listener: BaseAPIListener,
) : BaseAPI(listener) {
    var content: TopicContent? = null

    init {
        mApiName = "topicContentApi"
        mApiRequest = APIRequest("contents/trending-topic-landing-page")
        mApiRequest.addPara("topic_id", topic_id)
        isSyncCall = false
    }

    @Throws(JSONException::class)
    override fun parseResponseContent(json: JSONObject) {
        val data = json.optJSONObject("data") ?: return
        // topic_id is the only required field: if it is missing, getString throws JSONException
        // out of this method and content stays unset, while the other fields fall back to empty
        // strings or 0.
        val topicId = data.getString("topic_id")
        val title = data.optString("title", "")
        val summary = data.optString("summary", "")
        val postCount = data.optInt("post_count", 0)
        val viewCount = data.optInt("view_count", 0)
        val flag = data.optString("flag")
        val flagIcon = data.optString("flag_icon")
        val postTip = data.optString("post_tip")
        content = TopicContent(topicId, title, summary, postCount, viewCount, flag, flagIcon, postTip)
    }
}
