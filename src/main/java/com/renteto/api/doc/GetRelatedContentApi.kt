package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.RelatedNews
import app.source.SourcePage
import androidx.lifecycle.LifecycleOwner
import org.json.JSONObject

/**
 * Fetches the documents related to an article (shown below it), with the banners above them.
 */
class GetRelatedContentApi(listener: BaseAPIListener?, lifecycleOwner: LifecycleOwner?) :
    BaseAPI(listener, lifecycleOwner) {

    var relatedNews: RelatedNews? = null
        private set

    private var docId: String? = null

    init {
        mApiRequest = APIRequest("contents/related-content")
        mApiName = "related-content"
    }

    fun setParams(news: News, type: String) {
        docId = news.docid
        mApiRequest.addPara("docid", news.docid)
        mApiRequest.addPara("type", type)
        mApiRequest.addPara("ctype", news.getCType())
        mApiRequest.addPara("meta", news.log_meta)
    }

    fun setActionSource(source: SourcePage?) {
        mApiRequest.addPara("actionSource", source?.sourceValue)
    }

    /** The push that opened the article, sent with the request. */
    fun setParamsForPush() {
        val cache = GlobalDataCache.getInstance()
        mApiRequest.addPara("actionSrc", cache.lastActionFrom)
        mApiRequest.addPara("pushSrc", cache.lastActionContext)
    }

    override fun parseResponseContent(json: JSONObject) {
        relatedNews = RelatedNews.fromJson(json, docId)
    }
}
