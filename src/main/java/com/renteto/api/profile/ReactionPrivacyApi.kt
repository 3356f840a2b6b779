/*
 * POSTs the reaction privacy choice to profile/set-private with an unzipped body, and ignores the
 * response content.
 */
package com.renteto.api.profile

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

class ReactionPrivacyApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("profile/set-private")
        mApiRequest.setMethod("POST")
        mApiRequest.setContentZipped(false)
        mApiName = "reaction-set-private"
    }

    public override fun parseResponseContent(json: JSONObject) {
    }

    fun reactionPrivacy(isAll: Boolean?): ReactionPrivacyApi {
        // Sends 0 only when isAll is true; false and null both send 1.
        mApiRequest.addPara("reaction_privacy", if(isAll == true) 0 else 1)
        return this
    }
}
