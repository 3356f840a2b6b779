package com.renteto.feature.comment.emoji.api

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * A POST to interact/<apiName> naming a reaction and a document (the JSON API, used while the
 * protobuf API is off).
 */
open class EmojiApi(listener: BaseAPIListener?, apiName: String) : BaseAPI(listener) {

    fun addId(emojiId: String, docId: String?): EmojiApi {
        mApiRequest.addPara("emoji_id", emojiId)
        mApiRequest.addPara("docid", docId)
        return this
    }

    init {
        mApiRequest = APIRequest("interact/$apiName")
        mApiRequest.setMethod("POST")
        mApiName = apiName
    }
}
