package com.renteto.api.account

import app.analytics3.DeviceIdManager
import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Registers this device (device id, advertising id, app version) with the server for the
 * signed-in user.
 */
class CreateDeviceApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/create-device")
        mApiName = "create-device"
        mApiRequest.addPara("deviceid", AppState.getDeviceId())
        mApiRequest.addPara("adid", DeviceIdManager.adId)
        mApiRequest.addPara("version", AppState.appVersion)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
