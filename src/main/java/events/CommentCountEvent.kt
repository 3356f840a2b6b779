package events

/**
 * Client-log events sent as protobuf messages: each carries its wire name and the priority the
 * tracker queues it with (1 to 8, as in TrackingEvent2).
 */
enum class CommentCountEvent(@JvmField val eventName: String, @JvmField val priority: Int) {
    CAMPAIGN_MESSAGE_CLICK("campaign_message_click", 6),
    CAMPAIGN_MESSAGE_SHOW("campaign_message_show", 6),
    CLICK_PROFILE_AVATAR("click_profile_avatar", 6),
    COMMENT_COUNT_UPDATE("comment_count_update", 6),
    COMMENT_INPUT_IMG_CLICK("comment_input_img_click", 6),
    COMMENT_INPUT_IMG_SUBMIT("comment_input_img_submit", 6),
    COMM_POST_CREATE("comm_post_create", 5),
    COMM_POST_RESULT("comm_post_result", 5),
    COMM_POST_SEND("comm_post_send", 5),
    CRIME_BANNER_CLICK("crime_banner_click", 6),
    CRIME_BANNER_SHOW("crime_banner_show", 6),
    FEEDBACK_DIALOG_SHOW("feedback_dialog_show", 6),
    FLOW_BANNER_CLICK("flow_banner_click", 6),
    FLOW_BANNER_SHOW("flow_banner_show", 6),
    IMAGE_CLICK_MORE_PHOTOS("image_click_more_photos", 6),
    POPUP_INVITE_COMMENTS_CLICK("popup_invite_comments_click", 6),
    POPUP_INVITE_COMMENTS_VIEW("popup_invite_comments_view", 6);

    override fun toString(): String = eventName
}
