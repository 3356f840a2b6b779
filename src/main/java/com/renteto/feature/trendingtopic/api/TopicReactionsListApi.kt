/*
 * Fetches one page of reactions to a trending topic, starting at startPos, and parses each entry
 * into a TopicReactionItem appended to reactionList. reachedEnd records whether the server
 * reported the end of the stream. setFirstPostId can be chained after construction to add a
 * force_docid parameter to the same request built in init.
 */
package com.renteto.feature.trendingtopic.api

import com.google.gson.GsonBuilder
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.comment.Comment
import com.renteto.feature.trendingtopic.data.TopicReactionItem
import com.renteto.feature.videocreator.post.api.UGCShortPost
import org.json.JSONObject

class TopicReactionsListApi(
    val topic_id: String,
    val session_id: String = "",
    val startPos: Int = 0,
    val count: Int = 10,
    listener: BaseAPIListener,
) : BaseAPI(listener) {

    val reactionList = ArrayList<TopicReactionItem>()
    var reachedEnd = false

    init {
        mApiName = "topicReactionsListApi"
        mApiRequest = APIRequest("contents/trending-topic-reaction-list")
        mApiRequest.addPara("topic_id", topic_id)
        mApiRequest.addPara("start", startPos)
        mApiRequest.addPara("count", 10)
        mApiRequest.addPara("session_id", session_id)
        isSyncCall = false
    }

    override fun parseResponseContent(json: JSONObject) {
        val data = json.optJSONObject("data")

        val reactionsArray = data?.optJSONArray("reactions")
        // Defaults to false when either data or stream_end is missing, so a malformed page is not
        // treated as the end.
        reachedEnd = data?.optBoolean("stream_end", false) ?: false
        reactionsArray?.apply {
            // One Gson instance is created per parse and reused for every short_post in the page.
            val gson = GsonBuilder().create()
            for (i in 0 until this.length()) {
                try {
                    // A missing ctype or from makes getString throw; the catch below logs it and
                    // skips only that entry, while entries that are not objects are skipped
                    // silently.
                    optJSONObject(i)?.let { reactionObj ->
                        val ugcShortPost = reactionObj.optJSONObject("short_post")
                        val comment = reactionObj.optJSONObject("comment")
                        reactionList.add(TopicReactionItem(
                            reactionObj.getString("ctype"),
                            reactionObj.getString("from"),
                            reactionObj.optInt("like_count", 0),
                            reactionObj.optInt("view_count", 0),
                            reactionObj.optString("meta", ""),
                            comment?.let { Comment.fromJSON(it) },
                            ugcShortPost?.let { gson.fromJson(it.toString(), UGCShortPost::class.java) }))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only a non-null, non-empty id adds force_docid; otherwise the request is returned unchanged.
     */
    fun setFirstPostId(firstDocId: String?): TopicReactionsListApi {
        if (!firstDocId.isNullOrEmpty()) {
            mApiRequest.addPara("force_docid", firstDocId)
        }
        return this
    }

}
