package com.renteto.api.profile

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Changes the user's profile: only the fields set are sent. A refused change (a taken handle,
 * a bad website ...) comes back as an error code with a message to show.
 */
class SetProfileInfoApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("profile/set-profile")
        mApiName = "set-profile"
        mApiRequest.setMethod("POST")
    }

    fun setNickname(nickname: String?) {
        mApiRequest.addPara("nickname", nickname)
    }

    fun setHandle(handle: String?) {
        mApiRequest.addPara("handle", handle)
    }

    fun setWebsite(website: String?) {
        mApiRequest.addPara("website", website ?: "")
    }

    fun setDesc(desc: String?) {
        mApiRequest.addPara("desc", desc ?: "")
    }

    fun setGenderDirectly(gender: String) {
        mApiRequest.addPara("gender", gender)
    }

    fun setBirthday(birthday: String) {
        mApiRequest.addPara("birthday", birthday)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
