package com.renteto.api.share

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Asks the server for the short share link of a document (or of one of its comments), with the
 * title and, for mail, the body to share it with.
 */
class GetShareUrlApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var shareUrl: String? = null
        private set
    var shareOriginalUrl: String? = null
        private set
    var shareTitle: String? = null
        private set
    var shareBody: String? = null
        private set

    /** The link and title came back. */
    val isResultReady: Boolean
        get() = !shareUrl.isNullOrEmpty() && !shareTitle.isNullOrEmpty()

    /** Also the original url and the mail body came back. */
    val isResultReadyForMail: Boolean
        get() = isResultReady && !shareOriginalUrl.isNullOrEmpty() && !shareBody.isNullOrEmpty()

    init {
        mApiRequest = APIRequest("interact/get-share-url")
        mApiName = "get-share-url"
    }

    /** Extra query text the share link gets appended (tracking of where it was shared to). */
    fun setAppendix(appendix: String?): GetShareUrlApi = apply { mApiRequest.addPara("appendix", appendix) }

    fun setDocid(docid: String?): GetShareUrlApi = apply { mApiRequest.addPara("docid", docid) }

    fun setSource(source: String?): GetShareUrlApi = apply { mApiRequest.addPara("source", source) }

    fun setCommentId(commentId: String?): GetShareUrlApi = apply { mApiRequest.addPara("comment_id", commentId) }

    fun setReplyId(replyId: String?): GetShareUrlApi = apply { mApiRequest.addPara("reply_id", replyId) }

    override fun parseResponseContent(json: JSONObject) {
        shareUrl = json.optString("url", null)
        shareOriginalUrl = json.optString("original_url", null)
        shareTitle = json.optString("title", null)
        shareBody = json.optString("body", null)
    }
}
