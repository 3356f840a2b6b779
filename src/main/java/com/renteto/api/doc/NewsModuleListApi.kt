/*
 * Fetches the news list for one module and parses it into a NewsModuleCard. The constructor fixes
 * the query: items 0 to 10, the given zip and title, and every field from NewsListApi. addParam
 * can append more parameters before the request runs.
 */
package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.newslist.NewsListApi
import com.renteto.data.card.NewsModuleCard
import org.json.JSONObject

class NewsModuleListApi(val moduleId: String, listener: BaseAPIListener?, val zip: String?, val title: String?) : BaseAPI(listener) {
    var mCard: NewsModuleCard? = null

    init {
        mApiRequest = APIRequest("channel/news-list-for-module")
        mApiName = "news-list-for"
        mApiRequest.addPara("module_id", moduleId)
        mApiRequest.addPara("cstart", 0)
        mApiRequest.addPara("cend", 10)
        mApiRequest.addPara("zip", zip)
        mApiRequest.addPara("title", title)
        mApiRequest.addPara("fields", NewsListApi.sAllFields)
    }

    /**
     * Returns this so calls can be chained.
     */
    fun addParam(key: String, value: String): NewsModuleListApi {
        mApiRequest.addPara(key, value)
        return this
    }

    override fun parseResponseContent(json: JSONObject) {
        if (json.has("result")) {
            // mCard stays null when the response has no result key.
            mCard = NewsModuleCard.fromJson(json)
        }
    }
}
