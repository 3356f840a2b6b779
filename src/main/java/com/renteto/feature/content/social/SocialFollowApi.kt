package com.renteto.feature.content.social

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.content.social.bean.SocialProfile
import org.json.JSONObject

/** Follows ([follow] true) or unfollows one media account. */
class SocialFollowApi(listener: BaseAPIListener?, mediaId: String?, follow: Boolean) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest(if (follow) "social/follow-media" else "social/unfollow-media")
        mApiName = if (follow) "follow-media" else "unfollow-media"
        mApiRequest.addPara("mediaId", mediaId)
    }
}

/** The media accounts the user follows, each with its red dot ("updated"). */
class FollowingListApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var profiles: ArrayList<SocialProfile> = ArrayList()
        private set

    init {
        mApiRequest = APIRequest("social/get-following-list")
        mApiName = "get-following-list"
    }

    override fun parseResponseContent(json: JSONObject) {
        val result = json.optJSONArray("result") ?: return
        val list = ArrayList<SocialProfile>()
        for (i in 0 until result.length()) {
            result.optJSONObject(i)?.let { item ->
                list.add(SocialProfile.parse(item).apply { isFollowed = true })
            }
        }
        profiles = list
    }
}
