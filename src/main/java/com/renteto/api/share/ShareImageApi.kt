package com.renteto.api.share

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Asks the server for the story image it renders for a document (shared to story channels).
 */
class ShareImageApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var imageUrl: String? = null
        private set

    init {
        mApiRequest = APIRequest("interact/get-share-image")
        mApiName = "get-share-image"
    }

    fun setDocid(docid: String?): ShareImageApi = apply { mApiRequest.addPara("docid", docid) }

    override fun parseResponseContent(json: JSONObject) {
        imageUrl = json.optString("image_url", null)
    }
}
