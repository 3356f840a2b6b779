/*
 * Sends a dislike request for one media id to the interact/dislike-follow-rec endpoint with
 * isSyncCall set, and stores in success whether the reply's code field was 0.
 */
package com.renteto.feature.newslist.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

class DislikeFollowRecApi(
    private val mediaId: Long,
    listener: BaseAPIListener
) : BaseAPI(listener) {

    var success: Boolean = false

    init {
        mApiName = "dislike-follow-rec"
        mApiRequest = APIRequest("interact/dislike-follow-rec")
        mApiRequest.addPara("media_id", mediaId.toString())
        isSyncCall = true
    }

    override fun parseResponseContent(json: JSONObject) {
        // A reply without a code reads as -1, so success becomes true only when the server sends
        // code 0.
        success = json.optInt("code", -1) == 0
    }

}
