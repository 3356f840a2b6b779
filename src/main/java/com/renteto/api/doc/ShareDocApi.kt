package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.ShareData
import org.json.JSONObject

/**
 * Tells the server a document was shared, and to where.
 */
class ShareDocApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("interact/share-doc")
        mApiName = "share-doc"
    }

    fun setParameters(docid: String?, shareData: ShareData?, shareTo: String?): ShareDocApi = apply {
        mApiRequest.addPara("docid", docid)
        mApiRequest.addPara("share_to", shareTo)
        mApiRequest.addPara("share_id", shareData?.shareId)
        mApiRequest.addPara("comment_id", shareData?.commentId)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
