package com.renteto.api.account

import app.push.AppState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.account.InterestInfoV1
import org.json.JSONObject

/**
 * Fetches the topics offered in the topic picker (local and national), with the ones the user
 * already follows picked.
 */
class GetAllInterestsV1Api(listener: BaseAPIListener?) : BaseAPI(listener) {

    var interestInfoList: List<InterestInfoV1>? = null
        private set

    init {
        mApiRequest = APIRequest("interest/get-all-interests-v1")
        mApiName = "get-all-interests-v1"
    }

    fun setInterestStyle(style: String?) {
        mApiRequest.addPara("style", style)
    }

    /** The deferred link that brought the install, so the topics can follow it. */
    fun setDeferredLink() {
        mApiRequest.addPara("deferred_link", AppState.deferredLink)
    }

    override fun parseResponseContent(json: JSONObject) {
        val interests = json.optJSONArray("interests") ?: return
        interestInfoList = Gson().fromJson(interests.toString(), object : TypeToken<List<InterestInfoV1>>() {}.type)
    }
}
