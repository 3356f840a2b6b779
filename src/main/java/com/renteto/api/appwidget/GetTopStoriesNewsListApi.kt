/*
 * Requests the app-widget news list as a synchronous call, optionally narrowed by a zip code.
 * setParams returns the same instance so it can be chained. When the response has a "result" key,
 * it is deserialized into newsList.
 */
package com.renteto.api.appwidget

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.appwidget.service.bean.NewsList
import com.renteto.feature.appwidget.service.bean.NewsListDeserializer
import org.json.JSONObject

class GetTopStoriesNewsListApi(listener: BaseAPIListener) : BaseAPI(listener) {
    var newsList: NewsList? = null

    override fun parseResponseContent(json: JSONObject) {
        if (json.has("result")) {
            val gBuilder = GsonBuilder()
            gBuilder.registerTypeAdapter(NewsList::class.java, NewsListDeserializer())
            // The whole response object is handed to NewsListDeserializer, not only its result
            // member. Without a result key, newsList keeps its earlier value, which is null on a
            // fresh instance.
            newsList = gBuilder.create().fromJson(json.toString(), NewsList::class.java) as NewsList?
        }
    }

    fun setParams(zipcode: String?): GetTopStoriesNewsListApi {
        if (!TextUtils.isEmpty(zipcode)) {
            mApiRequest.addPara("zip", zipcode)
        }
        return this
    }

    init {
        mApiRequest = APIRequest("channel/news-list-for-android-widget")
        mApiName = "channel-news-list-for-android-widget"
        isSyncCall = true
    }
}
