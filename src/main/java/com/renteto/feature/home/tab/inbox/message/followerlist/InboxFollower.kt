/*
 * Holds one follower row from the inbox follower response, with @Keep stopping shrinking tools
 * from removing or renaming its snake_case fields.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import androidx.annotation.Keep
import com.renteto.feature.content.social.bean.CertificatedBadge

@Keep
data class InboxFollower(
    val nickname: String,
    val profile: String,
    val profile_id: String,
    val location: String? = "",
    val achievement_badges: List<CertificatedBadge>?
)
