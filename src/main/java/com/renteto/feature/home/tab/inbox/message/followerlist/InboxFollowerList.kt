/*
 * Holds one page of followers plus the cursor for the next page, and both fields are mutated as
 * pages are appended.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import androidx.annotation.Keep

@Keep
data class InboxFollowerList(
    var followers: MutableList<InboxFollower>,
    var cursor: String?
)
