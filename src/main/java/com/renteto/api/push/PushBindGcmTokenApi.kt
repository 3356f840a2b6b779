package com.renteto.api.push

import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Binds this device's push token to the user (or, with enable 0, unbinds it: push switched off,
 * signed out), saying why.
 */
class PushBindGcmTokenApi(listener: BaseAPIListener?, token: String?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("push/bind-token")
        mApiName = "bind-token"
        mApiRequest.addPara("token", token)
        mApiRequest.addPara("deviceid", AppState.getDeviceId())
        mApiRequest.addPara("enable", 1)
    }

    fun setEnable(enable: Int) {
        mApiRequest.addPara("enable", enable)
    }

    fun setReason(reason: String?) {
        mApiRequest.addPara("reason", reason)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
