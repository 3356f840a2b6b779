/*
 * Sends the user's feed preference for a document to channel/set-feed-preferences. setParam adds
 * the doc id. setPreferenceOption turns the card into JSON and switches the request to a zipped
 * POST with a JSON content type. showToast decides whether the server's "message" is shown. Each
 * setter returns this so calls can be chained.
 */
package com.renteto.api.newslist

import android.widget.Toast

import app.common.ui.ToastUtils

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.NewsPreferenceCard

import java.io.OutputStream
import java.nio.charset.StandardCharsets

import org.json.JSONObject

import app.util.GsonHolder

class SetFeedPreferenceApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    /**
     * Stays null until setPreferenceOption runs. While it is null, no body length is set and no
     * body is written.
     */
    private var postContent: String? = null
    private var showToastMessage = false
    override fun parseResponseContent(json: JSONObject) {
        if (showToastMessage) {
            val message = json.optString("message")
            // optString gives "" when the key is missing, so a missing message shows no toast.
            if (message.isNotEmpty()) {
                ToastUtils.showToast(Toast.LENGTH_LONG, message)
            }
        }
    }

    override fun writePostContent(out: OutputStream?) {
        postContent?.let {
            // Kotlin's toByteArray defaults to UTF-8, so these bytes match the ones measured in
            // prepareZippedPostContent.
            postZippedContent(out, it.toByteArray())
        }
    }

    override fun prepareZippedPostContent() {
        postContent?.let {
            // The length is that of the zipped bytes, because postZippedContent writes the body
            // compressed.
            postContentLength = calculateZippedLength(it.toByteArray(StandardCharsets.UTF_8))
        }
    }

    fun setParam(docId: String): SetFeedPreferenceApi {
        mApiRequest.addPara("docid", docId)
        return this
    }

    fun setPreferenceOption(preferenceCard: NewsPreferenceCard): SetFeedPreferenceApi {
        postContent = GsonHolder.toJson(preferenceCard)
        mApiRequest.setContentZipped(true)
        mApiRequest.setMethod("POST")
        this.setHeaderContentType("application/json")
        return this
    }

    fun showToast(showToastMessage: Boolean): SetFeedPreferenceApi {
        this.showToastMessage = showToastMessage
        return this
    }

    init {
        mApiRequest = APIRequest("channel/set-feed-preferences")
        mApiName = "channel/set-feed-preferences"
    }
}
