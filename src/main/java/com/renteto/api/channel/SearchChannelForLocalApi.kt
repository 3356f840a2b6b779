package com.renteto.api.channel

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.channel.Channel
import org.json.JSONObject

/**
 * Searches the local channels (places, named "City, ST") matching what the user typed in the
 * location picker.
 */
class SearchChannelForLocalApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var keyword: String = ""
        private set
    var channels: List<Channel>? = null
        private set

    init {
        mApiRequest = APIRequest("channel/search-for-local")
        mApiName = "search-for-local"
    }

    fun setVersion(version: String) {
        mApiRequest.addPara("version", version)
    }

    fun setQueryKeyword(keyword: String) {
        this.keyword = keyword
        mApiRequest.addPara("word", keyword)
    }

    override fun parseResponseContent(json: JSONObject) {
        val result = json.optJSONArray("channels") ?: return
        val list = ArrayList<Channel>()
        for (i in 0 until result.length()) {
            result.optJSONObject(i)?.let { list.add(Channel.fromJSON(it)) }
        }
        channels = list
    }
}
