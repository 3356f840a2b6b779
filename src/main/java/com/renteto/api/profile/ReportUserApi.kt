package com.renteto.api.profile

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.ProfileInfo
import org.json.JSONObject

/**
 * Reports a user's profile to the moderators; type says what is wrong with it.
 */
class ReportUserApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("profile/report-user")
        mApiName = "report-user"
    }

    fun setParams(profileInfo: ProfileInfo, type: Int): ReportUserApi = apply {
        mApiRequest.addPara("profile_id", profileInfo.profileId)
        mApiRequest.addPara("type", type)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
