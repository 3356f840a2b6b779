package com.renteto.feature.comment.emoji.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * Takes the reader's reaction off a document (the JSON API, used while the protobuf API is off).
 */
class CancelEmojiApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    fun addId(emojiId: String, docId: String?): CancelEmojiApi {
        mApiRequest.addPara("emoji_id", emojiId)
        mApiRequest.addPara("docid", docId)
        return this
    }

    init {
        mApiRequest = APIRequest("interact/cancel-emoji")
        mApiRequest.setMethod("POST")
        mApiName = "cancel-emoji"
    }
}
