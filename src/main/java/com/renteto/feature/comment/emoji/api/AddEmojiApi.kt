package com.renteto.feature.comment.emoji.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * Puts the reader's reaction on a document (the JSON API, used while the protobuf API is off).
 */
class AddEmojiApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    fun addId(emojiId: String, docId: String?): AddEmojiApi {
        mApiRequest.addPara("emoji_id", emojiId)
        mApiRequest.addPara("docid", docId)
        return this
    }

    init {
        mApiRequest = APIRequest("interact/add-emoji")
        mApiRequest.setMethod("POST")
        mApiName = "add-emoji"
    }
}
