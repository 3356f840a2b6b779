/*
 * Requests search-box query suggestions and turns each entry of the response's queries array into
 * a Topic through Gson. Every parsed Topic is tagged with the response-level impid.
 */
package com.renteto.api.search

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.search.keyword.data.Topic
import app.util.GsonHolder
import org.json.JSONObject

class SearchTrendingApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    val resultList = ArrayList<Topic>()

    init {
        mApiRequest = APIRequest("search/query-suggestion")
        mApiName = "query-suggestion"
        mApiRequest.addPara("mode", "search_box")
    }

    public override fun parseResponseContent(json: JSONObject) {
        // A missing queries array leaves resultList empty rather than failing.
        val queries = json.optJSONArray("queries")?: return
        val impid = json.optString("impid")
        for (i in 0 until queries.length()) {
            val topic = GsonHolder.fromJson(Topic::class.java, queries.optString(i).toString())
            // Entries that Gson returns as null are skipped, so resultList can be shorter than
            // queries.
            topic?.let {
                it.impid = impid
                resultList.add(it)
            }
        }
    }
}
