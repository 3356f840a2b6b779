package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * Tells the server the Firebase Analytics app instance id of this install, so the server's events
 * and the analytics ones can be joined.
 */
class CreateFireBaseAppInstanceIdApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/create-firebase-app-instance-id")
        mApiName = "create-firebase-app-instance-id"
    }

    fun setAppInstanceId(appInstanceId: String): CreateFireBaseAppInstanceIdApi {
        mApiRequest.addPara("app_instance_id", appInstanceId)
        return this
    }

    /** The deferred link that brought the install, as CreateDeviceNewApi sends it. */
    fun setDeferredLink(source: String?, link: String?, linkType: String): CreateFireBaseAppInstanceIdApi {
        mApiRequest.addPara("deferred_source", source)
        mApiRequest.addPara("deferred_link", link)
        mApiRequest.addPara("deferred_type", linkType)
        return this
    }
}
