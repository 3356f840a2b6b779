/*
 * Holds the string constants of the community feature in one object: channel ids and names, keys
 * for refresh times, counters and flags, fragment tags, a creator-center URL prefix, card style
 * names and post source labels. Callers read them by name, so the values are fixed at compile
 * time. The one exception is a mutable timestamp field. The object keeps that field in memory for
 * the life of the process.
 */
package com.renteto.feature.community

object CommunityConstants {
    /**
     * Only the default and immersive channels get id constants; the bottom and hashtag channels
     * have names only.
     */
    const val COMMUNITY_CHANNEL_ID = "k122728"
    const val COMMUNITY_CHANNEL_NAME = "zest_top"
    const val COMMUNITY_BOTTOM_CHANNEL_NAME = "zest_bottom"
    const val COMMUNITY_IMMERSIVE_CHANNEL_ID = "CommunityImmerse"
    const val COMMUNITY_IMMERSIVE_CHANNEL_NAME = "zest_immersive"
    const val COMMUNITY_HASHTAG_CHANNEL_NAME = "zest_hashtag"

    /**
     * If these strings are used as storage keys, changing one leaves any entries saved under the
     * old string unreachable.
     */
    const val COMMUNITY_LIST_LAST_REFRESH_TIME = "community_list_last_refresh_time"
    const val COMMUNITY_COMMENT_TO_POST_DIALOG_REJECT_COUNT = "community_comment_to_post_dialog_reject_count"
    const val COMMUNITY_COMMENT_TO_POST_THRESHOLD = "community_comment_to_post_threshold"
    const val COMMUNITY_COMMENT_TO_POST_THRESHOLD_REFRESH_TIME = "community_comment_to_post_threshold_refresh_time"
    const val COMMUNITY_COMMENT_TO_POST_DIALOG_SHOW_TIME = "community_comment_to_post_dialog_show_time"

    const val COMMUNITY_POST_TO_FLOW_SHOWN_COUNT = "community_post_to_flow_shown_count"
    /**
     * Not const and not persisted: this starts at 0 in every new process, and any writer changes
     * it for every reader in that process.
     */
    var COMMUNITY_POST_TO_FLOW_SHOWN_TIME: Long = 0
    const val COMMUNITY_REQUEST_GROWTH_CARD_ENABLED = "community_request_growth_card_enabled"
    const val COMMUNITY_REQUEST_GROWTH_CARD_TIME = "community_request_growth_card_time"

    const val COMMUNITY_CHANNEL_WELCOME_SHOULD_SHOW = "community_channel_welcome_show"

    const val COMMUNITY_DETAIL_FRAGMENT_TAG = "community_detail_fragment_tag"
    const val COMMUNITY_DETAIL_COMMENT_LIST_FRAGMENT_TAG = "community_detail_comment_list_fragment_tag"
    /**
     * Ends with an empty source query parameter, so callers append the source value straight after
     * it.
     */
    const val COMMUNITY_CREATOR_CENTER_URL = "https://creator-portal.example/activity/center?source="

    const val COMMUNITY_SHOW_IMAGE_SCROLL_ANIMATION = "community_show_image_scroll_animation"

    /**
     * Five card style names: the control style, three numbered versions and the immersive style.
     */
    const val COMMUNITY_CARD_STYLE_CONTROL = "control"
    const val COMMUNITY_CARD_STYLE_V1 = "v1"
    const val COMMUNITY_CARD_STYLE_V2 = "v2"
    const val COMMUNITY_CARD_STYLE_V3 = "v3"
    const val COMMUNITY_CARD_STYLE_IMMERSIVE = "immersive"
    /**
     * Fifteen distinct post source labels that tell a post flow where it was started from.
     */
    const val COMMUNITY_POST_SOURCE_TAB = "tab"
    const val COMMUNITY_POST_SOURCE_EDIT = "edit_post"
    const val COMMUNITY_POST_SOURCE_DETAIL_V1 = "detail_v1"
    const val COMMUNITY_POST_SOURCE_DETAIL_V2 = "detail_v2"
    const val COMMUNITY_POST_SOURCE_IMMERSE = "immerse"
    const val COMMUNITY_POST_SOURCE_CHANNEL_HEADER = "channel_header"
    const val COMMUNITY_POST_SOURCE_TAB_HEADER = "tab_header"
    const val COMMUNITY_POST_SOURCE_COMMENT_TO_POST = "comment_to_post"
    const val COMMUNITY_POST_SOURCE_FORYOU = "foryou"
    const val COMMUNITY_POST_SOURCE_HASHTAG = "hashtag"
    const val COMMUNITY_POST_SOURCE_INVITE = "invite"
    const val COMMUNITY_POST_SOURCE_INVITE_COMMENTS_BTN = "invite_comments_btn"
    const val COMMUNITY_POST_SOURCE_INVITE_COMMENTS = "invite_comments"
    const val COMMUNITY_POST_SOURCE_CREATE_HOME = "create_home"
    const val COMMUNITY_POST_SOURCE_DETAIL_BANNER = "detail_banner"
}
