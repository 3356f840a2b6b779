/*
 * Fetches the user's saved articles page by page from interact/get-like. setQueryParameters fills
 * in the request. executeWithSynchronized can then run it on the calling thread and call
 * parseResponseContent itself. Parsing fills resultList, resultTimeStamp and totalCount, and adds
 * each undeleted doc id to the shared ArticleSaveManager.savedDocIds set.
 */
package com.renteto.api.newslist

import android.text.TextUtils

import com.renteto.api.APIRequest
import com.renteto.api.APIResult
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.OkHttpProvider
import com.renteto.data.FavoriteNews

import java.util.LinkedList

import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

import app.util.JsonUtils
import app.misc.ArticleSaveManager

open class GetSavedListApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    /**
     * call.execute blocks until the response arrives. Any failure, such as a missing body or JSON
     * that won't parse, leaves mApiResult with code -1 and the exception message.
     */
    fun executeWithSynchronized() {
        val httpClient = OkHttpProvider.getBackServiceOkHttpClient()
        val requestBuilder = Request.Builder()
            .header("Content-Type", "application/x-www-form-urlencoded")
            .url(mApiRequest.getFullUrl())
            .method("GET", null)
        try {
            val call = httpClient.newCall(requestBuilder.build())
            val response = call.execute()
            val body = response.body
            val bodyString = body!!.string()
            val json = JSONObject(bodyString)
            val resultStatus = JsonUtils.optString("status", json)
            var errorCode = JsonUtils.optInt(json, "code", -1)
            val reason = JsonUtils.optString("reason", json)
            // Parsing runs before the status check, so the result fields are filled even when the
            // server reports an error.
            parseResponseContent(json)
            // Either a code of 0 or a status of "success" in any letter case counts as success.
            // For example, status "SUCCESS" with code 5 ends with a result code of 0.
            if (errorCode == 0 || resultStatus.equals("success", ignoreCase = true)) {
                errorCode = 0
            }
            mApiResult = APIResult(errorCode, reason, json)
        } catch (e: Exception) {
            mApiResult = APIResult(-1, e.message, null)
        }
    }

    private var mResultList: LinkedList<FavoriteNews>? = null
    private var mResultTs = 0L
    private var mTotalCount = 0

    override fun parseResponseContent(json: JSONObject?) {
        if (json == null) return
        // Each parse starts a fresh list, so items from an earlier call are dropped. A null json
        // returns first and leaves the old list in place.
        mResultList = LinkedList()
        try {
            mTotalCount = JsonUtils.optInt(json, "total", 0)
            mResultTs = JsonUtils.optLong(json, "ts", 0)
            val jsonArray = json.optJSONArray("result")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val news = FavoriteNews.fromJSON(jsonArray.getJSONObject(i))
                    if (news != null) {
                        news.isSaved = true
                        mResultList!!.add(news)
                        // Every parsed item goes into resultList marked as saved. Only items with
                        // an empty deleteTime are added to the shared set.
                        if (TextUtils.isEmpty(news.deleteTime)) {
                            // Locks on the set itself, so adds from other code that also locks it
                            // don't interleave.
                            synchronized(ArticleSaveManager.savedDocIds) {
                                ArticleSaveManager.savedDocIds.add(news.docid)
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setQueryParameters(lastTs: Long, count: Int, docType: String?, preload: Boolean) {
        mApiRequest.addPara("last_ts", lastTs)
        mApiRequest.addPara("count", count)
        mApiRequest.addPara("doc_type", docType)
        // The value embeds further fields= pairs so that one parameter lists all the requested
        // fields.
        mApiRequest.addPara("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url&fields=video_author_info")
        mApiRequest.addPara("preload", preload)
    }

    val resultList: LinkedList<FavoriteNews>?
        get() = mResultList

    val resultTimeStamp: Long
        get() = mResultTs

    val totalCount: Int
        get() = mTotalCount

    init {
        mApiRequest = APIRequest("interact/get-like")
        mApiName = "get-like"
    }
}
