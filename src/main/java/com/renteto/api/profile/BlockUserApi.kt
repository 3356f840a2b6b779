package com.renteto.api.profile

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Blocks (or unblocks) a user: their posts and comments are no longer shown to this user.
 */
class BlockUserApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("profile/block-user")
        mApiName = "block-user"
    }

    fun setParams(profileId: String?, block: Boolean): BlockUserApi = setParams(profileId, null, block)

    fun setParams(profileId: String?, mediaId: String?, block: Boolean): BlockUserApi = apply {
        mApiRequest.addPara("profile_id", profileId)
        mApiRequest.addPara("media_id", mediaId)
        mApiRequest.addPara("block", block)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
