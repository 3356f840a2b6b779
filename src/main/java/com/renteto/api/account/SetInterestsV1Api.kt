package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.account.InterestInfoV1
import org.json.JSONObject

/**
 * Saves the topics the user picked; from onboarding also the topic list's version, how long the
 * user took and the picker's style.
 */
class SetInterestsV1Api(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("interest/set-interests-v1")
        mApiName = "set-interests-v1"
    }

    fun add(list: List<InterestInfoV1>) {
        mApiRequest.addPara("interest_ids", list.mapNotNull { it.id }.joinToString(","))
    }

    fun add(list: List<InterestInfoV1>, version: String?, duration: Long, style: String?) {
        add(list)
        mApiRequest.addPara("version", version)
        mApiRequest.addPara("duration", duration)
        mApiRequest.addPara("style", style)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
