package com.renteto.api.account

import app.analytics3.DeviceIdManager
import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * The newer device registration: also tells the server at which moment it is sent (fillBack:
 * "post_user_id", "post_device_id") and the deferred link that brought the install.
 */
class CreateDeviceNewApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/create-device-new")
        mApiName = "create-device-new"
        mApiRequest.addPara("deviceid", AppState.getDeviceId())
        mApiRequest.addPara("adid", DeviceIdManager.adId)
        mApiRequest.addPara("version", AppState.appVersion)
    }

    fun fillBack(stage: String) {
        mApiRequest.addPara("fill_back", stage)
    }

    fun setDeferredLink(source: String?, link: String?, linkType: String) {
        mApiRequest.addPara("deferred_source", source)
        mApiRequest.addPara("deferred_link", link)
        mApiRequest.addPara("deferred_type", linkType)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
