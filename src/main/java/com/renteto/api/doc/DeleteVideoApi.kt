package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Deletes one of the user's own posts (video or short post) by its post id.
 */
class DeleteVideoApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("ugcvideo/delete")
        mApiName = "delete-ugc"
    }

    fun setParams(postId: String?): DeleteVideoApi = apply {
        mApiRequest.addPara("post_id", postId)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
