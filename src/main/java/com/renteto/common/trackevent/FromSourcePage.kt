package com.renteto.common.trackevent

import androidx.annotation.Keep

object AppTrackProperty {
    @Keep
    enum class FromSourcePage(private val _str: String) {
        ARTICLE("Article Page"),
        COMMENT("Comment Page"),
        DISCOVER("Discover Page"),
        FOLLOWING("Following Page"),
        STREAM("Stream Page"),
        JS_BRIDGE("JS Bridge"),
        MEDIA_SEARCH("Media Search Page"),
        COMMUNITY_DETAIL("Community Detail"),
        INBOX_MESSAGE("Inbox Message"),
        PUSH("Push Notification"),
        PROFILE("Profile Page"),
        PROFILE_COMMENTS("Profile Comments"),
        IMMERSIVE_VIDEO("Immersive Video"),
        VIDEO_COMMENT_PAGE("Video Comment Page"),
        COMMUNITY("Community"),
        FOLLOWER_LIST("Follower List"),
        BLOCKED_USERS_MANAGEMENT("Blocked Users Management"),
        UGC_SHORT_POST("Short Post Detail"),
        UGC_SHORT_POST_COMMENT("Short Post Comment"),
        TRENDING_TOPIC_DETAIL("trending_topic_detail"),
        FOLLOW_SUGGEST_CARD("feed_follow_suggestion"),
        FOLLOW_CLICK_SUGGEST_CARD("feed_follow_click_suggestion");

        override fun toString(): String {
            return _str
        }
    }
}
