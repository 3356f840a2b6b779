package com.renteto.feature.content.social.bean

import com.renteto.data.ProfileInfo
import org.json.JSONObject
import java.io.Serializable

/**
 * The answer of social/get-profile-by-type: the user's fields sit at the top level (the keys
 * ProfileInfo reads), with the social profile under "profile".
 */
open class SocialGetProfileResult(jsonObject: JSONObject) : Serializable {
    var profileInfo: ProfileInfo? = ProfileInfo.fromJson(jsonObject)
    var profile: SocialProfile? = profileInfo?.socialProfile
    var profileId: String? = jsonObject.optString("profile_id").ifEmpty { null }.also { profileInfo?.profileId = it }
    var userType: String? = jsonObject.optString("user_type").ifEmpty { null }
    var shareUrl: String? = jsonObject.optString("share_url").ifEmpty { null }
    var userLocation: String? = jsonObject.optString("user_location").ifEmpty { null }

    /** Creation date shown in the header, the date part of "createTime" (as ProfileInfo.time). */
    var createTime: String? = profileInfo?.time
    var subscriberCounts: Int = jsonObject.optInt("subscriber_counts")
    var subscribedCounts: Int = jsonObject.optInt("subscribed_counts")
}
