package com.renteto.api.channel

import com.google.gson.Gson
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.content.social.bean.SocialProfile
import org.json.JSONObject

/**
 * Searches the profiles (creators, publishers) the user can follow by keyword, one page at a time.
 */
class DiscoverMeidaApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var keyword: String? = null
        private set
    var impressionId: String? = null
        private set
    var data: List<SocialProfile>? = null
        private set

    init {
        mApiRequest = APIRequest("social/discover-media")
        mApiName = "discover-media"
    }

    fun setQueryKeyword(keyword: String?) {
        this.keyword = keyword
        mApiRequest.addPara("word", keyword)
    }

    fun setPageSize(size: Int) {
        mApiRequest.addPara("count", size)
    }

    override fun parseResponseContent(json: JSONObject) {
        impressionId = json.optString("impid", null)
        val result = json.optJSONArray("result") ?: return
        val list = ArrayList<SocialProfile>()
        for (i in 0 until result.length()) {
            result.optJSONObject(i)?.let { list.add(covertData(it)) }
        }
        data = list
    }

    companion object {
        /** One profile of the answer (also the content of a feed's profile card). */
        @JvmStatic
        fun covertData(json: JSONObject): SocialProfile = Gson().fromJson(json.toString(), SocialProfile::class.java)
    }
}
