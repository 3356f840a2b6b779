package com.renteto.feature.map

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * One request of the safety map (markers, places, saved places, offender contacts): the path and
 * its parameters; the answer's JSON is read from the result by the view model.
 */
class SafetyMapRequestApi(listener: BaseAPIListener, path: String, params: Map<String, Any?>, post: Boolean = false) :
    BaseAPI(listener) {

    init {
        mApiRequest = APIRequest(path)
        mApiName = "safety-map"
        if (post) {
            mApiRequest.method = "POST"
        }
        params.forEach { (key, value) ->
            if (value != null) {
                mApiRequest.addPara(key, value)
            }
        }
    }
}
