/*
 * Sends a thumbs-up for a document and reads back the new up and down counts. Call setParams
 * before the request so that docid and the prior vote are sent. parseResponseContent then fills
 * both counters.
 */
package com.renteto.api.doc

import app.util.JsonUtils
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News
import org.json.JSONObject

class ThumbsUpApi(val mNewsItem: News?, listener: BaseAPIListener?) : BaseAPI(listener) {
    var docid: String? = null
        private set
    var upCount = 0
    var downCount = 0

    init {
        mApiRequest = APIRequest("interact/thumbs-up")
        mApiName = "thumbs-up"
    }

    override fun parseResponseContent(json: JSONObject) {
        // A missing key leaves its count at 0.
        upCount = JsonUtils.optInt(json, "up", 0)
        downCount = JsonUtils.optInt(json, "down", 0)
    }

    fun setParams(docid: String?, wasLiked: Boolean, wasDisliked: Boolean) {
        this.docid = docid
        mApiRequest.addPara("docid", docid)
        // When both flags are set, thumbsup is sent. When neither is set, prev_state is left out.
        if (wasLiked) {
            mApiRequest.addPara("prev_state", "thumbsup")
        } else if (wasDisliked) {
            mApiRequest.addPara("prev_state", "thumbsdown")
        }
    }
}
