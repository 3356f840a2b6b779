package com.renteto.api.doc

import com.google.android.gms.common.util.CollectionUtils
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.ContentQueryList
import org.json.JSONObject
import app.util.GsonHolder

class GetContentQueryApi(docId: String?, listener: BaseAPIListener?) : BaseAPI(listener) {
    var result: ContentQueryList.ContentQuery? = null
        private set

    /**
     * Only the first query is kept; the document-level docid and impression id are copied onto it
     * so it can be reported on its own.
     */
    override fun parseResponseContent(json: JSONObject) {
        val queryList = GsonHolder.gson.fromJson(ContentQueryList::class.java, json.toString()) as ContentQueryList?
        if (queryList == null || CollectionUtils.isEmpty(queryList.getQuery_list())) {
            return
        }
        val queries = queryList.getQuery_list()
        // Safe to index because the empty-list case returned above; the element itself may still
        // be null.
        result = queries!![0]
        if (result != null) {
            result!!.setDocid(queryList.getDocid())
        }
        if (result != null) {
            result!!.setImp_id(queryList.getImp_id())
        }
    }

    init {
        mApiName = "content-query"
        mApiRequest = APIRequest("contents/content-query")
        mApiRequest.addPara("docid", docId)
        mApiRequest.addPara("source", "feed_article_query")
    }
}
