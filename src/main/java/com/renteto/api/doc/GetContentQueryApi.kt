/*
 * Fetches the queries attached to a feed article and keeps only the first one as result. It copies
 * the list-level docid and imp_id onto that query so the single result carries them.
 */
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

    override fun parseResponseContent(json: JSONObject) {
        val queryList = GsonHolder.fromJson(ContentQueryList::class.java, json.toString())
        // A failed parse or an empty query_list returns early and leaves result untouched, which
        // is null on a fresh instance.
        if (queryList == null || CollectionUtils.isEmpty(queryList.query_list)) {
            return
        }
        val queries = queryList.query_list
        // Only index 0 is kept, and any later queries are dropped.
        result = queries!![0]
        if (result != null) {
            result!!.docid = queryList.docid
        }
        if (result != null) {
            result!!.imp_id = queryList.imp_id
        }
    }

    init {
        mApiName = "content-query"
        mApiRequest = APIRequest("contents/content-query")
        mApiRequest.addPara("docid", docId)
        mApiRequest.addPara("source", "feed_article_query")
    }
}
