package com.renteto.api.settings

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import java.net.URLEncoder

/** Stores the user's push settings on the server: all of them, the master switch alone, or with the share-feedback setting. */
class SetPushSettingApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/set-push-setting")
        mApiName = "set-push-setting"
    }

    fun setSetting(frequency: String?, contentType: String?, popUp: Int, subInterest: String?, dialogPushStatus: String?) {
        mApiRequest.addPara("frequency", frequency)
        // The JSON lists go into the query string, so they are URL-encoded as APIRequest asks of its callers.
        mApiRequest.addPara("content_type", contentType?.let { URLEncoder.encode(it, "UTF-8") })
        mApiRequest.addPara("pop_up", popUp)
        mApiRequest.addPara("sub_interest", subInterest?.let { URLEncoder.encode(it, "UTF-8") })
        mApiRequest.addPara("dialog_push_status", dialogPushStatus)
    }

    fun setSetting(enable: Boolean) {
        mApiRequest.addPara("enable", enable)
    }

    fun setShareSetting(shareFeedback: String?) {
        mApiRequest.addPara("share_feedback", shareFeedback)
    }
}
