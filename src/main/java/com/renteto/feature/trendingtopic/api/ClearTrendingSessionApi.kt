/*
 * Builds a request to the contents/clear-trending-session endpoint carrying the given session_id
 * and passes null as the listener to BaseAPI; the response body is not read at all.
 */
package com.renteto.feature.trendingtopic.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.feature.trendingtopic.data.TopicContent
import org.json.JSONObject

class ClearTrendingSessionApi(
    val session_id: String,
) : BaseAPI(null) {
    var content: TopicContent? = null

    init {
        mApiName = "clearTrendingSession"
        mApiRequest = APIRequest("contents/clear-trending-session")
        mApiRequest.addPara("session_id", session_id)
        isSyncCall = false
    }

    override fun parseResponseContent(json: JSONObject) {
        // Do nothing
    }
}
