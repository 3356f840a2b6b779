/*
 * Defines a fixed table of event constants, each carrying a wire name string, an integer priority
 * and a boolean immediate-report flag, all set once when the enum class initializes. Every
 * constant is built through the two-argument constructor, which forwards to the three-argument one
 * with the flag false, or through the three-argument constructor directly. toString returns the
 * wire name rather than the constant identifier, so string conversion yields that name. allEvents
 * hands out a freshly allocated, hand-maintained array of constants, separate from the
 * compiler-generated values().
 */
package app.analytics3;

import com.renteto.feature.videocreator.tracker.VideoTrackerName;

/**
 * Declaration order fixes each constant's ordinal() and the order of values(), EnumSet and EnumMap
 * iteration, so inserting or moving a constant shifts the ordinals of those after it; the wire
 * names and priorities are unaffected.
 */
public enum TrackingEvent2 {

    /**
     * Two-argument form, name first: CHECK_SHORT_POST("check_short_post", 6) calls this(6,
     * "check_short_post", false), giving eventName "check_short_post", priority 6 and
     * reportImmediately false.
     */
    CHECK_SHORT_POST("check_short_post", 6),
    POST_SHORT_POST_SUCCESS("post_short_post_success", 6),
    CLICK_POST_BUTTON("click_post_button", 6),
    /**
     * Priority is chosen per constant, not per group: this entry has 2 while its neighbours have
     * 6.
     */
    ARTICLE_3RD_WEB_CACHE_REPORT("article_3rd_web_cache_report", 2),

    VIEW_FULL_SCREEN("view_full_screen", 6),
    CLOSE_FULL_SCREEN("close_full_screen", 6),

    VIDEO_MORE_CLICK("video_more_click", 6),

    // Amp poi
    PUSH_REQ_CONTENT(2, "push_req_content", true),
    /**
     * Three-argument form, priority first: POP_BTN_VIEW(6, "pop_btn_view", true) sets priority 6,
     * eventName "pop_btn_view" and reportImmediately true. Writing the arguments in the other
     * form's order does not compile, because the parameter types differ by position.
     */
    POP_BTN_VIEW(6, "pop_btn_view", true),
    POP_BTN_CLICK(6, "pop_btn_click", true),

    // widget add page view
    WIDGET_ADD_PAGE_VIEW("widget_add_page_view", 6),
    WIDGET_ADD_BUTTON_CLICK("widget_add_button_click",  6),
    WIDGET_OPEN("widget_open", 6),

    // amp white checker report
    WHITE_CHECKER_REPORT_FOR_AMP("white_checker_report", 4),

    /**
     * Shares the wire name "white_checker_report" with WHITE_CHECKER_REPORT_FOR_AMP above but has
     * priority 1 instead of 4, so eventName alone cannot tell the two apart; a map keyed by
     * eventName would keep only one of them.
     */
    WHITE_CHECKER_REPORT("white_checker_report", 1),
    VIDEO_TAB_SWITCHED("video_tab_switched", 4),
    /**
     * The wire name here, "profile_reaction_tab_impression", is not the lowercased identifier;
     * eventName is taken only from the string literal.
     */
    PROFILE_REACTION_IMPRESSION("profile_reaction_tab_impression", 4),

    // h5 offline download result
    H5_OFFLINE_DOWNLOAD_RESULT(4, "h5_offline_download_result", true),

    // ugc
    UGC_PIN_COMMENT("ugc_pin_comment", 5),

    // data clear
    DATA_CLEAR("data_clear", 2),
    VIDEO_PAGE("video_page", 4),

    // ugc
    UGC_NEW_CREATOR("ugc_new_creator", 5),
    UGC_ENTER_PROMPT("ugc_enter_prompt", 5),
    UGC_CHECK_PROMPT("ugc_check_prompt", 5),
    UGC_CREATE_FROM_PROMPT("ugc_create_from_prompt", 5),
    /**
     * The identifier carries a UGC_ prefix that the wire name "carousel_create_video" lacks.
     * Renaming the constant changes name() and valueOf() lookups but leaves the emitted name
     * alone; editing the literal does the opposite.
     */
    UGC_CAROUSEL_CREATE_VIDEO("carousel_create_video", 5),
    UGC_SHOW_VIDEO_ONBOARDING_SLIDES("show_video_onboarding_slides", 4),

    // new ugc
    UGC_ENTER_CREATOR_PORTAL(VideoTrackerName.UGC_ENTER_CREATOR_PORTAL, 5),
    /**
     * From here the wire name is read from a VideoTrackerName field rather than a literal, so it
     * is whatever that field holds when this enum initializes, and it must be a String to match
     * the constructor parameter. Editing that class changes these event names without touching
     * this file.
     */
    UGC_CREATE_VIDEO(VideoTrackerName.UGC_CREATE_VIDEO, 5),
    UGC_LOST_PERMISSION(VideoTrackerName.UGC_LOST_PERMISSION, 5),
    UGC_VIDEO_OPEN_CAMERA(VideoTrackerName.UGC_VIDEO_OPEN_CAMERA, 5),
    UGC_DISCARD_POST(VideoTrackerName.UGC_DISCARD_POST, 5),
    UGC_VIDEO_UPLOAD(VideoTrackerName.UGC_VIDEO_UPLOAD, 5),
    UGC_CREATE_VIDEO_COMPLETED(VideoTrackerName.UGC_CREATE_VIDEO_COMPLETED, 5),
    UGC_ENTER_METADATA(VideoTrackerName.UGC_ENTER_METADATA, 5),
    UGC_ENTER_DETAILED_LOCATION(VideoTrackerName.UGC_ENTER_DETAILED_LOCATION, 5),
    UGC_SELECT_LOCATION(VideoTrackerName.UGC_SELECT_LOCATION, 5),
    UGC_SUBMIT_POST(VideoTrackerName.UGC_SUBMIT_POST, 5),
    UGC_ENTER_FOLLOWER_LIST(VideoTrackerName.UGC_ENTER_FOLLOWER_LIST, 5),
    UGC_SHARE_LINK(VideoTrackerName.UGC_SHARE_LINK, 5),
    UGC_CLICK_REPOST(VideoTrackerName.UGC_CLICK_REPOST, 5),

    // new nav
    CLICK_VIDEOS_PAGE("click_videos_page", 4),
    /**
     * Another identifier whose wire name differs from it: CLICK_INBOX_PAGE emits
     * "click_notification_page".
     */
    CLICK_INBOX_PAGE("click_notification_page", 4),

    // Inbox
    MSG_LIKES_TAB_CLICK("msg_likes_tab_click", 2),
    MSG_REPLIES_TAB_CLICK("msg_replies_tab_click", 2),
    MSG_FOLLOWS_TAB_CLICK("msg_follows_tab_click", 2),
    MSG_OTHER_TAB_CLICK("msg_other_tab_click", 2),

    /**
     * Three-argument form with the flag set: priority 4, eventName "click_me_page",
     * reportImmediately true, while the neighbouring CLICK_SHORT_POSTS_PAGE has the same priority
     * but the flag false.
     */
    CLICK_ME_PAGE(4, "click_me_page", true),
    CLICK_SHORT_POSTS_PAGE("click_short_posts_page", 4),

    SAFETY_REPORT_DURATION("safety_report_duration", 6),
    SAFETY_REPORT_SHARE("safety_report_share", 6),

    SAFETY_PAGE_DURATION("safety_page_duration", 6),
    SAFETY_MAP_MARKERS_AGG("safety_map_markers_agg", 6),
    /**
     * The identifier abbreviates to SCA, but the wire name is spelled out as
     * "safety_map_markers_scattered".
     */
    SAFETY_MAP_MARKERS_SCA("safety_map_markers_scattered", 6),
    SAFETY_MAP_DURATION("safety_map_duration", 6),
    SAFETY_MAP_ACTION("safety_map_action", 6),
    SAFETY_MAP_GPS_ON_BANNER("safety_map_gps_on_banner", 6),
    SAFETY_MAP_NOTIFICATION_ON_BANNER("safety_map_notification_on_banner", 6),
    SAFETY_MAP_LOC_OPT("safety_map_loc_opt", 6),
    SAFETY_MAP_LOC_MANU("safety_map_loc_manu", 6),
    SAFETY_MAP_LOC_ALLOW("safety_map_loc_allow", 6),
    /**
     * Within this safety group, the last three entries drop to priority 2 while the rest use 6.
     */
    SAFETY_MAP_TRANSCRIPT_CLICK("safety_map_transcript_click", 2),
    SAFETY_MAP_LOCATION_CORRECT_CLICK("safety_map_loc_correct_click", 2),
    SAFETY_MAP_LOCATION_INCORRECT_CLICK("safety_map_loc_incorrect_click", 2),

    // recommended accounts
    REC_ACCOUNT_PAGE("rec_account_page", 6),
    REC_ACCOUNT_YES("rec_account_yes", 6),
    REC_ACCOUNT_NO("rec_account_no", 6),

    // Onboarding
    OB_BEFORE_LAUNCH("ob_before_launch", 4),

    // channel scroll
    SCROLL_CHANNEL("scroll_channel", 2),

    // AUGC
    UGC_CLICK_FOLLOWER(VideoTrackerName.UGC_CLICK_FOLLOWER, 5),
    /**
     * This group mixes names taken from VideoTrackerName with inline literals from UGC_POST_CLICK
     * onward; both kinds go through the same two-argument constructor.
     */
    UGC_VIEW_POST(VideoTrackerName.UGC_VIEW_POST, 5),
    UGC_DELETE_POST(VideoTrackerName.UGC_DELETE_POST, 5),
    UGC_CLICK_ACTIVITY_MESSAGE(VideoTrackerName.UGC_CLICK_ACTIVITY_MESSAGE, 5),
    UGC_POST_CLICK("ugc_post_click", 5),
    UGC_CREATE_WRITTEN_POST("ugc_create_written_post", 5),
    UGC_ENTER_CREATION("ugc_enter_creation", 5),
    /**
     * These two use priority 6 although the surrounding UGC entries use 5.
     */
    UGC_VIDEO_SENSITIVE_SHOW("ugc_video_sensitive_show", 6),
    UGC_VIDEO_SENSITIVE_CLICK("ugc_video_sensitive_click", 6),

    INVITE_ICON_CLICK("invite_icon_click", 6),
    INVITE_GUIDE_TURNON("invite_guide_turnon", 6),
    INVITE_CONTACT_RESULT("invite_contact_result", 6),
    INVITE_CONTACT_CLICK("invite_contact_click", 6),
    INVITE_GUIDE_LINK("invite_guide_link", 6),

    // Community Guidelines
    COMMENT_POST_DROPDOWN("comment_post_dropdown", 1),
    COMMENT_USER_EDU_SHOW("comment_user_edu_show", 2),
    COMMENT_USER_EDU_POST("comment_user_edu_post", 2),
    COMMENT_USER_EDU_EDIT("comment_user_edu_edit", 2),
    COMMENT_USER_EDU_RULES("comment_user_edu_rules", 2),

    // Negative Feedback
    NEGATIVE_FEEDBACK_SHOW("negative_feedback_show", 1),
    NEGATIVE_FEEDBACK("negative_feedback", 1),
    /**
     * Priorities differ inside one feature: the show and feedback events above use 1, submit uses
     * 4, and undo uses 5.
     */
    NEGATIVE_FEEDBACK_SUBMIT("negative_feedback_submit", 4),
    UNDO_NEGATIVE_FEEDBACK_CLICK("undo_negative_feedback_click", 5),

    // article rating
    ARTICLE_RATING_SHOW("article_rating_show", 1),

    // content preference selection
    CONTENT_PREF_SUBMIT("content_prf_submit", 4),

    // events
    VIEW_EVENTS_HOMEPAGE("view_events_homepage", 4),
    CLICK_POPULAR_EVENT("click_popular_event", 4),
    CLICK_EVENT_IN_LIST("click_event_in_list", 4),
    APPLY_FILTER("apply_filter", 4),
    VIEW_EVENT_DETAIL("view_event_detail", 4),
    CLICK_ADD_CALENDAR("click_add_to_calendar", 4),
    CLICK_MORE_DETAIL("click_more_detail", 4),

    // comments
    COMMENT_SHOW("comment_show", 2),
    COMMENT_COMMENT_CLICK("comment_comment_click", 2),
    COMMENT_COMMENT_FINISH("comment_comment_finish", 2),
    COMMENT_REPLY_CLICK("comment_reply_click", 2),
    COMMENT_REPLY_FINISH("comment_reply_finish", 2),
    COMMENT_SHOW_REPLIES_CLICK("comment_showreplies_click", 2),
    /**
     * Wire names are stored verbatim, with no case or separator normalisation, so camelCase names
     * such as "thumbUpComment" sit beside snake_case ones.
     */
    THUMB_UP_COMMENT("thumbUpComment", 1),
    THUMB_DOWN_COMMENT("thumbDownComment", 1),
    COMMENT_SHARE_CLICK("comment_share_click", 2),
    COMMENT_THREE_POINTS_CLICK("comment_threepoints_click", 2),
    COMMENT_DURATION("comment_duration", 2),
    COMMENT_REPORT_SHOW("comment_report_show", 2),
    COMMENT_REPORT_REASON("comment_report_reason", 2),
    COMMENT_BLOCK_USER("comment_block_user", 2),
    COMMENT_COLLAPSED_CLICK("comment_collapsed_click", 2),
    COMMENT_GUIDELINES_CLICK("comment_guidelines_click", 2),
    NOTIFICATION_COMMENT_SHOW("notification_comment_show", 2),
    COMMENT_APPEAL_CLICK("comment_appeal_click", 1),
    COMMENT_APPEAL_COMPLETE("comment_appeal_complete", 1),

    // comments in red post
    EVENT_ADD_COMMENT("addComment", 2),
    /**
     * Uses the three-argument form with the flag true at priority 4; the following two comment
     * events share priority 4 but keep the flag false.
     */
    COMMENT_VIEW_ALL_COMMENTS(4, "view_all_comments", true),
    ENTER_COMMENT_PAGE("enter_comment_page", 4),
    POST_COMMENT_SUCCESS("post_comment_success", 4),

    // audio
    AUDIO_PLAY("audio_play", 5),
    AUDIO_FAILED("audio_failed", 5),
    AUDIO_END("audio_end", 5),
    ENTER_AUDIO("enter_audio", 5),
    LEAVE_AUDIO_PAGE("leave_audio_page", 5),
    AUDIO_CLICK("audio_click", 5),

    // ltp card
    SHOW_LTP_CARD("show_ltp_card", 1),

    /**
     * Each of these LTP and topic entries uses priority 1 through the two-argument form, so none
     * of them sets reportImmediately.
     */
    CLICK_LTP_SEEALL("click_ltp_seeall", 1),

    CLICK_LTP_DOC("click_ltp_doc", 1),

    CLOSE_LTP_PAGE("close_ltp_page", 1),

    CLICK_TOPIC("click_topic", 1),

    CLICK_EDITOR("click_editor", 1),

    // check user profile
    CHECK_USER_PROFILE("check_user_profile", 1),

    // profile page new
    SETTING_ITEM_CLICK("setting_item_click", 4),
    /**
     * Still a full constant: it is constructed with priority 5 and the flag true, keeps its
     * ordinal, and is returned by allEvents and values().
     */
    @Deprecated
    PROFILE_PAGE_ENTER(5, "profile_page_enter", true),

    // social
    ENTER_SOCIAL("enterSocial", 1),
    CLICK_SOCIAL("clickSocial", 1),

    // onboarding v2
    V1_PUSH(4, "onboarding_push_page_finished", true),
    /**
     * In this onboarding group the flag is set only on V1_PUSH; V1_LOCATION and the rest use the
     * two-argument form and get false.
     */
    V1_LOCATION("onboarding_location_finished", 4),

    V1_GRANT_GPS_BEFORE("onboarding_grant_gps_before", 4),
    V1_GRANT_PUSH_ANDROID_13_BEFORE("onboarding_grant_push_android13_before", 4),
    V1_INPUT_LOCATION("onboarding_location_input_start", 4),
    ONBOARDING_TOPIC_SELECT_START("onboarding_topic_select_start", 4),
    ONBOARDING_TOPIC_SELECT_FINISHED("onboarding_topic_select_finished", 4),
    V1_FINISH_OB("onboarding_finished", 4),
    ONBOARDING_INIT_AS_GUEST_FINISHED("onboarding_init_as_guest_finished", 4),
    ONBOARDING_LOGIN_FINISHED("onboarding_login_finished", 4),
    ONBOARDING_START("onboarding_start", 5),

    RECOVERY_ACCOUNT("recovery_account", 4),

    // location picker
    LOCATION_PAGE("location_page", 5),
    USERPICK_LOCATION("userpick_location", 5),
    /**
     * The wire name "LongDistancePrompt" shares no words with the identifier, so searching emitted
     * data by the constant's name will not find it.
     */
    GPS_LOCATION_PICKER("LongDistancePrompt", 6),
    IP_LOCATION_PICKER("ip_location_picker", 4),
    NO_LOCATION_PICKER(4, "no_location_picker", true),
    /**
     * NO_LOCATION_PICKER and SHOW_LOCATION_PICKER both set the flag but have priorities 4 and 6;
     * the flag and the priority are set independently.
     */
    SHOW_LOCATION_PICKER(6, "show_location_picker", true),
    CLICK_PRIME_LOCATION_CHANGE("click_prime_location_change", 6),
    CLICK_ADD_MORE_LOCATIONS("click_add_more_locations", 6),
    CLICK_LOCATION_SEARCH_BAR("click_location_search_bar", 6),
    SET_PRIME_LOCATION("set_prime_location", 6),
    ADD_LOCATION_SEARCH_SELECT("add_location_search_select", 6),
    REMOVE_LOCATION("remove_location", 6),

    // pageWebView
    PAGE_WEB_VIEW("PageWebView", 2),

    // article font button
    ARTICLE_FONT_BUTTON(4, "article_font_button", true),
    ARTICLE_SELECT_FONT("article_select_font", 4),

    // channel
    GO_TAB(5, "Go Tab2", true),
    TAB_MANAGE("tab_manage", 1),
    TAB_ADD_CLICK("tab_add_click", 1),

    // Channels
    SET_TOPICS("Set Topics", 4),
    /**
     * Wire names may contain spaces and mixed case, as in "Set Topics" and "add tab"; nothing here
     * trims or validates them.
     */
    ADD_TAB("add tab", 4),

    // share
    SHARE("share", 1),
    /**
     * Grouped under the share heading but set by its own arguments like any other constant:
     * priority 6, flag false.
     */
    CHANNEL_LOAD_DETAIL("channel_load_detail", 6),
    APP_INSTALL_LIST("app_install_list", 1),
    SHARE_BUTTON("share_button", 1),
    SHARE_DESTINATION("share_destination", 1),
    SHARE_SEND_RESULT("share_send_result", 1),
    SWITCH_SHARE_FORMAT("switch_share_format", 1),
    SHARE_SCREENSHOT("screen_shot", 1),
    SHARE_BUTTON_ANIMATED("share_button_animated", 1),

    // ads
    AD_OPEN("adOpen", 2),
    AD_CLICK("adClick", 2),
    AD_DISMISS("ad_dismiss", 2),
    AD_REQUEST("ad_request", 2),
    AD_RESPONSE("adResponse", 2),

    AD_CACHE_EXPIRED("ad_cache_expired", 2),
    AD_REVENUE_IMPRESSION("adRevenueImpression", 2),
    AD_SLOT_IMPRESSION("adSlotImpression", 2),
    AD_ARTICLE_SCROLL("ad_article_scroll", 2),
    AD_SLOT_NO_FILL("ad_slot_no_fill", 2),
    AD_WINNER_DECIDED("adWinnerDecided", 2),
    AD_DE_DUPLICATED_IMPRESSION("adDeDuplicatedImpression", 2),
    AD_TIMEOUT("adTimeout", 2),
    AD_SOCIAL_LIKE("ad_social_like", 2),
    AD_SOCIAL_DISLIKE("ad_social_dislike", 2),
    AD_SOCIAL_SHARE("ad_social_share", 2),
    APP_CONTENT_DISPLAYED("app_content_displayed", 2),
    /**
     * APP_OPEN emits "openApp" while OPEN_APP below emits "Open App"; the two differ only in case
     * and spacing, so a comparison that ignores both would treat them as the same event.
     */
    APP_OPEN("openApp", 2),
    AD_INTERVAL_EXP_SERVER_SLOT_REMOVED("ad_server_slot_removed", 4),
    AD_INTERVAL_EXP_CLIENT_SLOT_ADDED("ad_client_slot_added", 4),
    /**
     * The wire name "ad_slot_impression" is distinct from AD_SLOT_IMPRESSION's "adSlotImpression"
     * only by case and underscores.
     */
    AD_INTERVAL_EXP_AD_SLOT_IMPRESSION("ad_slot_impression", 4),
    AD_INTERVAL_EXP_SERVER_SLOT_COUNT("ad_server_slot_count", 4),
    AD_INTERVAL_EXP_BACK_BUTTON_TAPPED("back_button_tapped", 4),

    NOVA_COOKIES_EXP_OPEN_CUSTOM_TABS("nova_cookies_exp_open_custom_tabs", 4),
    NOVA_COOKIES_EXP_FAILED_TO_OPEN_CUSTOM_TABS("nova_cookies_exp_failed_to_open_custom_tabs", 4),
    NOVA_COOKIES_EXP_BACK_TO_APP("nova_cookies_exp_back_to_app", 4),

    /**
     * Three-argument form with the flag true at priority 4; its name "Open App" contains a space
     * and capitals.
     */
    OPEN_APP(4, "Open App", true),

    /**
     * The wire name contains spaces, while the next constant's similar name uses underscores; they
     * are separate strings.
     */
    WEB_RENDER_TERMINATE("Web Render Terminate", 2),
    WEB_RENDER_GONE("web_render_gone", 2),

    AD_MORE_BUTTON_ClICk("ad_more_button_click", 2),
    AD_BLOCK("ad_blocked", 2),
    SEND_AD_FEEDBACK("ad_send_feedback", 2),
    AD_INTERSTITIAL_LOCK_SCREEN("ad_interstitial_lock_screen", 2),
    AD_DO_NOT_SELL("doNotSell", 2),
    ENTER_FULL_ARTICLE_WITH_AD_SLOT("enterFullArticleWithAdSlot",2),
    ENTER_FULL_ARTICLE_WITH_AD_FILLED("enterFullArticleWithAdFilled",2),
    NOVA_LANDING_PAGE_START("nova_landing_page_start", 2),
    NOVA_LANDING_PAGE_TEXT_LOAD("nova_landing_page_text_load", 2),
    NOVA_LANDING_PAGE_ALL_LOAD("nova_landing_page_all_load", 2),
    NOVA_LANDING_PAGE_CLOSE("nova_landing_page_close", 2),
    NOVA_LANDING_PAGE_JUMP_IN("nova_landing_page_jump_in", 2),
    NOVA_LANDING_PAGE_JUMP_OUT("nova_landing_page_jump_out", 2),

    // search
    CLICK_SEARCH_BAR("topSearchBoxClick", 5),
    CLICK_SEARCH_ACCOUNT("clickSearchAccount", 1),
    VIEW_SEARCH_ACCOUNT("viewSearchAccount", 1),
    SEARCH_AUTO_COMPLETION_ITEM_CLICK("search_auto_completion_item_click", 1),
    SEARCH_GUIDING_PAGE_ENTER("search_guiding_page_enter", 1),
    SEARCH_TRENDING_ITEM_CLICK("search_trending_item_click", 1),
    SEARCH_RESULT_ALL_TAB_PAGE_ENTER("search_result_all_tab_page_enter", 1),
    SEARCH_TOP_SEARCH_BOX("topSearchBoxShow", 2),

    // login
    LOGIN("Login Button", 5),
    /**
     * LOGIN and LOGIN_RESULT have space-separated, capitalised wire names, "Login Button" and
     * "Third Party Login".
     */
    LOGIN_RESULT("Third Party Login", 5),
    HOT_TRENDING_NEWS_CLICK("hot_trending_news_click", 4),
    HOT_TRENDING_CARD_SHOW("hot_trending_card_show", 4),

    // feedback card
    FEEDBACK_DIALOG_SHOW(4, "ask_for_rating_displayed", true),
    /**
     * Only FEEDBACK_DIALOG_SHOW in this group sets the flag; the rating and dismiss events use
     * priority 4 without it, and the text submission uses 5.
     */
    FEEDBACK_RATING_SUBMITTED("rating_submitted", 4),
    FEEDBACK_RATING_SUGGESTED("app_store_rating_suggested", 4),
    FEEDBACK_TEXT_SUBMITTED("feedback_text_submitted", 5),
    FEEDBACK_DISMISSED("dismissed_feedback_view", 4),

    // new for you page
    FOR_YOU_WIDGET_CLICK("for_you_widget_click", 4),

    // appsflyer report
    AF_D1_RETENTION("af_d1_retention", 8),

    // AmpPush
    ENTER_NEWS_BY_WEB_URL("enterNewsByWebUrl", 1),
    /**
     * In this push group the priorities range over 1, 2, 4, 5 and 6, all through the two-argument
     * form, so none sets the flag.
     */
    GET_PUSH_CONTENT_FAILED("getPushContentFailed", 5),
    SHOW_NOTIFICATION_FAILED("show_notification_failed", 1),
    GET_TOKEN_FAILED("get_push_token_failed", 2),
    SHOW_MEDIA_NOTIFICATION("show_media_notification", 6),
    SHOW_NOTIFICATION_SOFT_PROMPT("show_push_permission_prompt", 4),
    NOTIFICATION_SOFT_PROMPT_CLICK("push_permission_prompt_click", 4),

    CLICK_EXP_REC_CHN_DOC("clickExpRecChnDoc", 2),
    CLICK_DOC("clickDoc", 1),
    LIKE_DOC("likeDoc", 1),
    UNLIKE_DOC("unlikeDoc", 1),

    /**
     * THUMB_UP_BUTTON's name starts with a capital letter, unlike THUMB_UP_DOC's "thumbUpDoc" just
     * below.
     */
    THUMB_UP_BUTTON("ThumbUpButton", 4),
    THUMB_UP_DOC("thumbUpDoc", 1),
    THUMB_DOWN_DOC("thumbDownDoc", 1),

    POST_COMMENT("postComment", 1),
    POST_REPLY("postReply", 1),
    VIEW_COMMENT("viewComment", 1),

    CHANGE_CHANNEL("changeChannel", 1),
    FEED_CMT_CLICK("feed_cmt_click", 1),
    FEED_CMT_VIEW("feed_cmt_view", 1),
    CHECKED_VIEW_NEW("checked_view_new", 1),
    CHANNEL_VIEW_TIME("channelViewTime", 2),

    TAB_BAR_VIEW_TIME("tabBarViewTime", 1),
    ON_FULL_BACKUP("on_full_backup", 2),

    // guest tracker
    GUEST_ERROR_PAGE("guest_error_page", 4),
    GUEST_BTN_RETRY("guest_id_button_retry", 4),
    GUEST_RESULT("guest_id_result", 4),

    ENTER_NEWS("enterNews", 1),
    USAGE_DURATION("usageDuration", 1),
    NEW_SESSION("newSession", 1),
    WRONG_PUSH_COMMAND("wrongPushCommand", 2),

    // onboarding
    ONBOARDING("onboarding", 1),
    OB_FLOW_DONE("obFlowDone", 1),
    OB_LOCATION_BUTTON("ob_loc_btn", 4),
    OB_PUSH_BUTTON("ob_push_btn", 4),

    // onboarding follow feeds
    RECOVERY_ACCOUNT_NEW("recovery_account_new", 4),
    OBF_NEW_USER("obf_new_user", 4),
    OBF_PROCESS_PAGE("obf_process_page", 4),
    OBF_LOGIN_PAGE("obf_login_page", 4),
    OBF_HOME_PAGE("obf_home_page", 4),
    /**
     * The only entry in this group built with the three-argument form, setting the flag at
     * priority 4.
     */
    OBF_HOME_TABS(4, "obf_home_tabs", true),

    RUNNING_MEM_INFO("running_memory_info", 6),

    // video page
    ENTER_VIDEO("enterVideo", 1),
    VIDEO_END("videoEnd", 1),
    VIDEO_PLAY("videoPlay", 1),
    VIDEO_PLAYING("videoPlaying", 1),
    VIDEO_FAILED("videoFailed", 1),
    ClICK_VIDEO("clickVideo", 1),

    // Immersive Drama
    CLICK_PROFILE_DRAMA_CHAPTER("click_profile_drama_chapter", 7),
    CLICK_PROFILE_DRAMA_PAYWALL("click_profile_drama_paywall", 7),
    CLICK_DRAMA_EXPLORE_PAGE("click_drama_explore_page", 7),
    /**
     * The drama group mostly uses priority 7; the show and impression entries, here and
     * PAYWALL_IMPRESSION, use 3.
     */
    SHOW_DRAMA_EXPLORE_PAGE("show_drama_explore_page", 3),
    CLICK_DRAMA_EXPLORE("click_drama_explore", 7),
    CLICK_NEXT_DRAMA_EPISODE("click_next_drama_episode", 7),
    CLICK_EPISODE_POPUP("click_episode_popup", 7),
    CLICK_EPISODE_SELECTION("click_episode_selection", 7),
    CLICK_PAYWALL_CLOSE("click_paywall_close", 7),
    CLICK_PAYWALL_NAVIGATE_APP("click_paywall_navigate_app", 7),
    PAYWALL_IMPRESSION("paywall_impression", 3),


    /**
     * The wire name "click_exit_immersive_drama" adds a word that the identifier lacks.
     */
    CLICK_EXIT_DRAMA("click_exit_immersive_drama", 7),
    IMMERSIVE_DRAMA("immersive_drama", 7),

    SHOW_DRAMA_BOTTOMSHEET("drama_show_feed_bottom", 7),
    CLICK_DRAMA_BOTTOMSHEET("drama_click_feed_bottom", 7),

    DRAMA_CLICK_SPONSORED("drama_click_sponsored", 7),
    DRAMA_CLICK_CLOSE_SPONSORED("drama_click_close_sponsored", 7),

    DRAMA_SHOW_CON_WATCHING("drama_show_con_watching", 7),
    DRAMA_CLICK_CON_WATCHING("drama_click_con_watching", 7),
    DRAMA_CLOSE_CON_WATCHING("drama_close_con_watching", 7),

    // feed_feedback
    FEED_FEEDBACK_CLICK("feed_feedback_click", 5),

    // follow media card
    CLICK_FOLLOW_BUTTON("click_follow_button", 4),
    CLICK_UNFOLLOW_BUTTON("click_unfollow_button", 4),
    FOLLOW_SOCIAL("followMediaAccount", 1),
    UNFOLLOW_SOCIAL("unfollowMediaAccount", 1),
    CLOSE_FOLLOW_MEDIA_CARD("close_follow_media_card", 1),
    H_MODULE_SCROLL("horizontal_module_scroll", 1),
    STREAM_REFRESH("streamPullRefresh", 2),

    // ad
    ARTICLE_AD_VIEW("articleAdView", 2),

    // Slide view
    ENTER_SLIDE_VIEW("enter_slide_view", 7),
    /**
     * After ENTER_SLIDE_VIEW at 7, the image entries use priority 3.
     */
    ZOOM_IMAGE("zoom_image", 3),
    IMAGE_VIEW_TIME("image_view_time", 3),
    SAVE_SLIDE_IMAGE("save_slide_image", 3),

    // article language
    LANGUAGE_MISMATCH("language_mismatch", 4),
    LANGUAGE_MISMATCH_REPORT_SUCCESS("language_mismatch_report_success", 4),
    LANGUAGE_MISMATCH_REPORT_FAIL("language_mismatch_report_fail", 4),

    // AmpPush
    RECV_PUSH_DOC("recvPushDoc", 1),
    CLICK_PUSH_CHANNEL("clickPushChannel", 1),
    CLICK_PUSH_INBOX("clickPushToInbox", 1),
    SHOW_NOTIFICATION("showNotification", 1),
    NOTIFICATION_IMG_STATUS("push_img_status", 2),
    /**
     * The wire name is "closeMultiDialog"; the identifier's letter case does not carry over to it.
     */
    PUSH_ClOSE_MULTI_DIALOG("closeMultiDialog", 1),
    PUSH_CLICK_DLG_BACKGROUND("clickDialogBackground", 1),
    PUSH_CLICK_DLG_SETTING("clickDialogSetting", 1),

    PUSH_SHOW_DLG_PUSH("showDialogPush", 1),
    PUSH_CLICK_PUSH_DOC("clickPushDoc", 1),
    PUSH_CLICK_PUSH_VIDEO("clickPushVideo", 4),
    PUSH_CLICK_PUSH_OTHERS("click_push_others", 1),
    PUSH_CLICK_WEB_URL("clickPushWebUrl", 1),
    PUSH_CLEAR_PUSH_DOC("clearPushDoc", 1),

    PUSH_ENTER_PUSH_COMMENT("enterPushComment", 1),
    PUSH_SHOW_INNER_NOTIFICATION("showInnerNotification", 1),
    PUSH_CLICK_INNER_NOTIFICATION("clickInnerNotification", 1),
    PUSH_DISMISS_INNER_NOTIFICATION("dismissInnerNotification", 1),
    PUSH_DLG_PUSH_FAILED_REASON("dialogPushFailedReason", 1),
    PUSH_PULL_NOTIFICATION("pullNotification", 1),
    /**
     * Sets the flag at priority 5; the other push entries around it use the two-argument form at
     * priority 1.
     */
    PUSH_FEEDBACK_SHOW(5, "push_feedback_show", true),
    PUSH_CANCEL("cancelPushDoc", 1),
    PUSH_REMOVE_RESULT("push_remove_result", 1),

    PUSH_EMPTY_NOTIFICATION("empty_notification", 2),

    // glide test
    GLIDE_LOG("glide_log", 1),

    // web doc error
    DOC_LOAD_FAILED("doc_load_failed", 1),
    DOC_PAGE_LOAD_DETAIL("page_load_detail", 2),
    DOC_PAGE_LOAD_FAILURE("page_load_failure", 1),
    DOC_PAGE_LOAD_PROGRESS_FREEZE("page_load_progress_freeze", 4),

    // Webview feedback
    EVENT_DEBUG_DUMMY_WEB("debug_dummy_web", 4),

    // system
    EVENT_CLOSE_APP("closeApp", 2),

    // Login Info
    EVENT_LOGIN("login", 2),
    EVENT_REGISTER_RESULT("register_result", 2),
    EVENT_CREATE_GUEST_RESULT("create_guest_result", 2),
    EVENT_USER_SIGNOFF("signOff", 2),
    EVENT_FONT_SIZE("fontSize", 2),
    /**
     * EVENT_FONT_SIZE_V2 and EVENT_FONT_SIZE share priority 2 but only the V2 entry sets the flag,
     * and their names differ.
     */
    EVENT_FONT_SIZE_V2(2, "fontSizeV2", true),

    CLICK_DEEP_LINK_DOC("clickDeeplinkDoc", 5),

    // topic
    TOPIC_FOLLOW("topic_follow", 5),
    TOPIC_UNFOLLOW("topic_unfollow", 5),

    // featured module
    MODULE_VIEW_MORE("module_view_more", 5),
    MODULE_ITEM_CLICK("module_click", 1),

    DELETE_ACCOUNT("delete_account", 4),
    SHOW_DELETE_ACCOUNT("display_delete_account_prompt", 4),

    // reaction detail
    FEED_ACTION_PROMPT_CLICK("feed_action_prompt_click", 5),
    FEED_ACTION_PROMPT_DISMISS("feed_action_prompt_dismiss", 5),
    FIRST_DEEPLINK("first_deeplink", 1),
    REACTION_DETAIL_CLICK("reaction_detail_click", 5),
    REACTION_DETAIL_ITEM_CLICK("reaction_detail_item_click", 5),

    // For onboarding
    ONBOARDING_TOPIC_SELECTED("topics_selected", 2),

    /**
     * These onboarding and dialog popup names are space-separated and title-cased, in contrast to
     * the snake_case names around them.
     */
    ONBOARDING_PUSH_POPUP_SHOW("Show Push Popup", 4),
    ONBOARDING_PUSH_POPUP_ALLOW("System Push Popup Allow", 4),
    ONBOARDING_PUSH_POPUP_DENY("System Push Popup Deny", 4),
    DIALOG_PUSH_POPUP_SHOW("Show Dialog Push Popup", 4),
    DIALOG_PUSH_POPUP_ALLOW("Dialog Push Popup Allow", 4),
    DIALOG_PUSH_POPUP_DENY("Dialog Push Popup Deny", 4),
    PUSH_SOFT_PROMPT_SHOWN("Push Prompt Shown", 4),

    // For Applying for email verification
    SEND_EMAIL_VERIFICATION_RESULT("SendEmailVerificationResult", 4),
    ONBOARDING_PUSH_SAMPLE_RESULT("PushSampleResult", 4),
    /**
     * Priority 8 here and on AF_D1_RETENTION is the largest value in the table; the smallest is 1.
     */
    AF_PUSH_ENABLE("af_push_enable", 8),

    // about push enable guide
    PUSH_SOFT_PROMPT_CLICK("push_prompt_click", 1),

    // check update
    CLICK_CHECK_UPDATE("ClickCheckUpdate", 6),
    CHECK_UPDATE_RESULT("CheckUpdateResult", 6),
    UPDATE_DLG_OPTION("UpdateDlgOption", 6),
    HOME_UPDATE_OPTION("HomeUpdateDlgOption", 6),

    // amp deferred deeplink
    FORYOU_DEFERRED_LINK("ForYouDeferredLink", 6),
    /**
     * The result event sets the flag at priority 4, while FORYOU_DEFERRED_LINK just before it has
     * priority 6 and no flag.
     */
    FORYOU_DEFERRED_LINK_RESULT(4, "ForYouDeferredLinkResult", true),

    // amp experiment
    AMP_KEY_DIFF(4, "AmpKeyDiff", true),

    // Amp Push Token
    PUSH_TOKEN_CHANGE("PushTokenChange", 4),

    NEWS_START_FAILED("NewsStartFailed", 4),

    PUSH_STATUS_CHANGE("push_status_change", 1),

    // Network error
    NETWORK_ERROR("network_error", 2),

    /**
     * The identifier CLIP emits "clip_info".
     */
    CLIP("clip_info", 4),

    // Contact
    READ_CONTACTS_REQUEST_RESULT("read_contacts_request_result", 6),
    DISPLAY_CONTACTS_LIST("display_contacts_list", 6),
    CONTACTS_MODULE_IMPRESSION("contacts_module_impression", 2),
    /**
     * The only contacts entry that sets the flag; the other contacts entries use priorities 2, 4
     * or 6 without it.
     */
    CONTACTS_MODULE_IN_PROFILE_IMPRESSION(4, "contacts_module_in_profile_impression", true),

    CLICK_CONTACTS_OPEN_SYSTEM_SETTINGS("click_contacts_open_system_settings", 4),
    CLICK_CONTACTS_SEND_INVITE("click_contacts_send_invite", 6),
    CLICK_CONTACTS_INVITE_ALL("click_contacts_invite_all", 4),
    CLICK_CONTACTS_EMAIL_INVITE_OTHERS("click_contacts_email_invite_others", 4),
    CLICK_CONTACTS_SMS_INVITE_OTHERS("click_contacts_sms_invite_others", 4),
    CLICK_CONTACTS_SHARE_INVITE_OTHERS("click_contacts_share_invite_others", 4),
    CLICK_CONTACTS_DONE_BUTTON("click_contacts_done_button", 4),
    // auto full restore
    APP_AUTO_RESTORE("app_restore", 6),

    EVENT_SA_SYNC_PROVIDER("sa_sync_provider", 2),

    EVENT_SA_PUSH_TOKEN("sa_push_token", 2),

    // record cType and dtype for new user
    EVENT_RECORD_C_TYPE_D_TYPE("news_ctype_dtype_1", 4),

    /**
     * Both entries in this pair use priority 4 through the two-argument form.
     */
    EVENT_FIRST_OPEN_BY_PUSH("first_open_by_push", 4),

    ASK_PROMPT_IMPRESSION("ask_prompt_impression", 4),
    CLICK_SHOW_ARTICLE_SUMMARY("click_show_article_summary", 4),
    CLICK_HYPERLINK_IN_ARTICLE("click_hyperlink", 5),
    CLICK_ARTICLE_TRANSLATE_LINK("click_article_translate_link", 4),

    // AI chat
    AI_INITIATES_CHAT("AI_InitiatesChat", 4),

    // post card
    LINK_POST_CLICK("link_post_click", 4),

    // bloom card
    CLICK_BLOOM_CARD("click_bloom_card", 4),
    SHOW_BLOOM_CARD("show_bloom_card_v3", 4),

    /**
     * APP_COLD_LAUNCH_TIME_AMP and APP_COLD_LAUNCH_TIME_OFFLINE share the name
     * "app_cold_launch_time" but differ in priority (4 versus 2) and flag (true versus false), so
     * the constant, not the string, decides which settings apply.
     */
    APP_COLD_LAUNCH_TIME_AMP(4, "app_cold_launch_time", true),
    APP_COLD_LAUNCH_TIME_OFFLINE("app_cold_launch_time", 2),

    // Font
    FONT_SETTING_PAGE("font_setting_page", 6),
    FONT_SIZE_SETTING("font_size_setting", 6),
    FONT_PREVIEW_CLICK("font_preview_click", 6),
    FONT_SIZE_CANCEL("font_size_cancel", 6),

    POST_FEED_ITEM_CLICK("post_feed_item_click", 4),
    POST_D2D_ITEM_CLICK("post_d2d_item_click", 4),
    OPEN_FEEDBACK("open_feedback", 4),

    FEEDBACK_DIALOG_SHOW2("feedback_dialog_show", 2),
    D2D_FOLD_BUTTON_SHOW("d2d_fold_button_show", 2),
    D2D_FOLD_BUTTON_CLICK("d2d_fold_button_click", 2),
    /**
     * Passing false explicitly through the three-argument form gives the same result as the
     * two-argument form: priority 5, flag false.
     */
    CLICK_PROFILE_PAGE(5,"click_profile_page", false),
    PROFILE_PAGE_DURATION(5,"profile_page_duration", false),

    CLICK_SHORTCUT("click_shortcut", 4),

    APP_FIRST_OPEN("first_open", 2),
    /**
     * ENCRYPT_FAILED and DECRYPT_FAILED both set the flag at priority 4.
     */
    ENCRYPT_FAILED(4, "encrypt_failed", true),
    DECRYPT_FAILED(4, "decrypt_failed", true),

    // NIA
    NIA_INIT_CHAT("ai_initiateschat", 6),
    NIA_LEAVE_CHAT("ai_leavechat", 6),
    NIA_USER_MESSAGE("ai_usermessagesent", 4),
    NIA_FOLLOW_UP_CLICK("follow_up_click", 6),
    NIA_FOLLOW_UP_BOTTOM_CLICK("bottom_bar_click", 2),
    NIA_FOLLOW_UP_IMPRESSION("follow_up_impression", 2),

    ENTER_LOCAL_PORTAL("enter_local_portal", 6),

    // Ugc
    LAUNCH_POST_COMPOSE_UI("launch_post_compose_ui", 4),
    POST_SEND_STATUS("ugc_post_send_status", 4),

    CLICK_TOPIC_D2D("click_topic_d2d", 4),
    CLICK_TRENDING_TOPIC("click_trending_topic", 4),
    CLICK_TOPIC_REACTION_ITEM("click_topic_reaction_item", 6),

    EMAIL_SUBSCRIPTION_SHOW("email_subscription_show", 5),
    EMAIL_SUBSCRIPTION_CLICK("email_subscription_click", 5),
    EMAIL_SUBSCRIPTION_CLOSE("email_subscription_close", 5),

    DIALOG_PERM_SHOW("dialog_perm_show", 5),
    DIALOG_PERM_CLICK("dialog_perm_click", 5),
    DIALOG_PERM_RESULT("dialog_perm_result", 5),
    /**
     * The semicolon ends the constant list and is required because fields and methods follow; the
     * comma after the last constant is allowed by the language.
     */
    ;

    /**
     * The name returned by toString; it may contain spaces or capitals and is not unique across
     * constants.
     */
    public final String eventName;
    /**
     * Set once in the constructor and never recomputed; in this table the values lie between 1 and
     * 8.
     */
    public final int priority;
    /**
     * True only for constants built with the three-argument form and an explicit true; the
     * two-argument constructor always passes false.
     */
    public final boolean reportImmediately;

    /**
     * Shorthand that reorders its arguments to (priority, name) and fixes the flag to false before
     * delegating.
     */
    TrackingEvent2(String n, int p) {
        this(p, n, false);
    }

    /**
     * The single place where all three fields are assigned; as they are final, each is written
     * exactly once per constant.
     */
    TrackingEvent2(int p, String n, boolean forceUpload) {
        eventName = n;
        priority = p;
        reportImmediately = forceUpload;
    }

    /**
     * Replaces Enum's default, so string concatenation and String.valueOf give the wire name, for
     * example "Go Tab2" for GO_TAB, while name() still returns "GO_TAB". valueOf("Go Tab2") throws
     * IllegalArgumentException because it matches identifiers only. Being final, it cannot be
     * overridden by a constant-specific body.
     */
    @Override
    public final String toString() {
        return eventName;
    }

    /**
     * A hand-maintained list, independent of values(): a constant added to the enum appears here
     * only if it is also added to this array.
     */
    public static TrackingEvent2[] allEvents() {
        // Builds a new array on each call, so a caller may sort or overwrite its copy without
        // affecting other callers; the trailing comma after the last element is legal.
        return new TrackingEvent2[]{
                CHECK_SHORT_POST,
                POST_SHORT_POST_SUCCESS,
                CLICK_POST_BUTTON,
                ARTICLE_3RD_WEB_CACHE_REPORT,
                VIEW_FULL_SCREEN,
                CLOSE_FULL_SCREEN,
                VIDEO_MORE_CLICK,
                PUSH_REQ_CONTENT,
                POP_BTN_VIEW,
                POP_BTN_CLICK,
                WIDGET_ADD_PAGE_VIEW,
                WIDGET_ADD_BUTTON_CLICK,
                WIDGET_OPEN,
                WHITE_CHECKER_REPORT_FOR_AMP,
                WHITE_CHECKER_REPORT,
                VIDEO_TAB_SWITCHED,
                PROFILE_REACTION_IMPRESSION,
                H5_OFFLINE_DOWNLOAD_RESULT,
                UGC_PIN_COMMENT,
                DATA_CLEAR,
                VIDEO_PAGE,
                UGC_NEW_CREATOR,
                UGC_ENTER_PROMPT,
                UGC_CHECK_PROMPT,
                UGC_CREATE_FROM_PROMPT,
                UGC_CAROUSEL_CREATE_VIDEO,
                UGC_SHOW_VIDEO_ONBOARDING_SLIDES,
                UGC_ENTER_CREATOR_PORTAL,
                UGC_CREATE_VIDEO,
                UGC_LOST_PERMISSION,
                UGC_VIDEO_OPEN_CAMERA,
                UGC_DISCARD_POST,
                UGC_VIDEO_UPLOAD,
                UGC_CREATE_VIDEO_COMPLETED,
                UGC_ENTER_METADATA,
                UGC_ENTER_DETAILED_LOCATION,
                UGC_SELECT_LOCATION,
                UGC_SUBMIT_POST,
                UGC_ENTER_FOLLOWER_LIST,
                UGC_SHARE_LINK,
                UGC_CLICK_REPOST,
                CLICK_VIDEOS_PAGE,
                CLICK_INBOX_PAGE,
                MSG_LIKES_TAB_CLICK,
                MSG_REPLIES_TAB_CLICK,
                MSG_FOLLOWS_TAB_CLICK,
                MSG_OTHER_TAB_CLICK,
                CLICK_ME_PAGE,
                CLICK_SHORT_POSTS_PAGE,
                SAFETY_REPORT_DURATION,
                SAFETY_REPORT_SHARE,
                SAFETY_PAGE_DURATION,
                SAFETY_MAP_MARKERS_AGG,
                SAFETY_MAP_MARKERS_SCA,
                SAFETY_MAP_DURATION,
                SAFETY_MAP_ACTION,
                SAFETY_MAP_GPS_ON_BANNER,
                SAFETY_MAP_NOTIFICATION_ON_BANNER,
                SAFETY_MAP_LOC_OPT,
                SAFETY_MAP_LOC_MANU,
                SAFETY_MAP_LOC_ALLOW,
                SAFETY_MAP_TRANSCRIPT_CLICK,
                SAFETY_MAP_LOCATION_CORRECT_CLICK,
                SAFETY_MAP_LOCATION_INCORRECT_CLICK,
                REC_ACCOUNT_PAGE,
                REC_ACCOUNT_YES,
                REC_ACCOUNT_NO,
                OB_BEFORE_LAUNCH,
                SCROLL_CHANNEL,
                UGC_CLICK_FOLLOWER,
                UGC_VIEW_POST,
                UGC_DELETE_POST,
                UGC_CLICK_ACTIVITY_MESSAGE,
                UGC_POST_CLICK,
                UGC_CREATE_WRITTEN_POST,
                UGC_ENTER_CREATION,
                UGC_VIDEO_SENSITIVE_SHOW,
                UGC_VIDEO_SENSITIVE_CLICK,
                INVITE_ICON_CLICK,
                INVITE_GUIDE_TURNON,
                INVITE_CONTACT_RESULT,
                INVITE_CONTACT_CLICK,
                INVITE_GUIDE_LINK,
                COMMENT_POST_DROPDOWN,
                COMMENT_USER_EDU_SHOW,
                COMMENT_USER_EDU_POST,
                COMMENT_USER_EDU_EDIT,
                COMMENT_USER_EDU_RULES,
                NEGATIVE_FEEDBACK_SHOW,
                NEGATIVE_FEEDBACK,
                NEGATIVE_FEEDBACK_SUBMIT,
                UNDO_NEGATIVE_FEEDBACK_CLICK,
                ARTICLE_RATING_SHOW,
                CONTENT_PREF_SUBMIT,
                VIEW_EVENTS_HOMEPAGE,
                CLICK_POPULAR_EVENT,
                CLICK_EVENT_IN_LIST,
                APPLY_FILTER,
                VIEW_EVENT_DETAIL,
                CLICK_ADD_CALENDAR,
                CLICK_MORE_DETAIL,
                COMMENT_SHOW,
                COMMENT_COMMENT_CLICK,
                COMMENT_COMMENT_FINISH,
                COMMENT_REPLY_CLICK,
                COMMENT_REPLY_FINISH,
                COMMENT_SHOW_REPLIES_CLICK,
                THUMB_UP_COMMENT,
                THUMB_DOWN_COMMENT,
                COMMENT_SHARE_CLICK,
                COMMENT_THREE_POINTS_CLICK,
                COMMENT_DURATION,
                COMMENT_REPORT_SHOW,
                COMMENT_REPORT_REASON,
                COMMENT_BLOCK_USER,
                COMMENT_COLLAPSED_CLICK,
                COMMENT_GUIDELINES_CLICK,
                NOTIFICATION_COMMENT_SHOW,
                COMMENT_APPEAL_CLICK,
                COMMENT_APPEAL_COMPLETE,
                EVENT_ADD_COMMENT,
                COMMENT_VIEW_ALL_COMMENTS,
                ENTER_COMMENT_PAGE,
                POST_COMMENT_SUCCESS,
                AUDIO_PLAY,
                AUDIO_FAILED,
                AUDIO_END,
                ENTER_AUDIO,
                LEAVE_AUDIO_PAGE,
                AUDIO_CLICK,
                SHOW_LTP_CARD,
                CLICK_LTP_SEEALL,
                CLICK_LTP_DOC,
                CLOSE_LTP_PAGE,
                CLICK_TOPIC,
                CLICK_EDITOR,
                CHECK_USER_PROFILE,
                SETTING_ITEM_CLICK,
                PROFILE_PAGE_ENTER,
                ENTER_SOCIAL,
                CLICK_SOCIAL,
                V1_PUSH,
                V1_LOCATION,
                V1_GRANT_GPS_BEFORE,
                V1_GRANT_PUSH_ANDROID_13_BEFORE,
                V1_INPUT_LOCATION,
                ONBOARDING_TOPIC_SELECT_START,
                ONBOARDING_TOPIC_SELECT_FINISHED,
                V1_FINISH_OB,
                ONBOARDING_INIT_AS_GUEST_FINISHED,
                ONBOARDING_LOGIN_FINISHED,
                ONBOARDING_START,
                RECOVERY_ACCOUNT,
                LOCATION_PAGE,
                USERPICK_LOCATION,
                GPS_LOCATION_PICKER,
                IP_LOCATION_PICKER,
                NO_LOCATION_PICKER,
                SHOW_LOCATION_PICKER,
                CLICK_PRIME_LOCATION_CHANGE,
                CLICK_ADD_MORE_LOCATIONS,
                CLICK_LOCATION_SEARCH_BAR,
                SET_PRIME_LOCATION,
                ADD_LOCATION_SEARCH_SELECT,
                REMOVE_LOCATION,
                PAGE_WEB_VIEW,
                ARTICLE_FONT_BUTTON,
                ARTICLE_SELECT_FONT,
                GO_TAB,
                TAB_MANAGE,
                TAB_ADD_CLICK,
                SET_TOPICS,
                ADD_TAB,
                SHARE,
                CHANNEL_LOAD_DETAIL,
                APP_INSTALL_LIST,
                SHARE_BUTTON,
                SHARE_DESTINATION,
                SHARE_SEND_RESULT,
                SWITCH_SHARE_FORMAT,
                SHARE_SCREENSHOT,
                SHARE_BUTTON_ANIMATED,
                AD_OPEN,
                AD_CLICK,
                AD_DISMISS,
                AD_REQUEST,
                AD_RESPONSE,
                AD_CACHE_EXPIRED,
                AD_REVENUE_IMPRESSION,
                AD_SLOT_IMPRESSION,
                AD_ARTICLE_SCROLL,
                AD_SLOT_NO_FILL,
                AD_WINNER_DECIDED,
                AD_DE_DUPLICATED_IMPRESSION,
                AD_TIMEOUT,
                AD_SOCIAL_LIKE,
                AD_SOCIAL_DISLIKE,
                AD_SOCIAL_SHARE,
                APP_CONTENT_DISPLAYED,
                APP_OPEN,
                AD_INTERVAL_EXP_SERVER_SLOT_REMOVED,
                AD_INTERVAL_EXP_CLIENT_SLOT_ADDED,
                AD_INTERVAL_EXP_AD_SLOT_IMPRESSION,
                AD_INTERVAL_EXP_SERVER_SLOT_COUNT,
                AD_INTERVAL_EXP_BACK_BUTTON_TAPPED,
                NOVA_COOKIES_EXP_OPEN_CUSTOM_TABS,
                NOVA_COOKIES_EXP_FAILED_TO_OPEN_CUSTOM_TABS,
                NOVA_COOKIES_EXP_BACK_TO_APP,
                OPEN_APP,
                WEB_RENDER_TERMINATE,
                WEB_RENDER_GONE,
                AD_MORE_BUTTON_ClICk,
                AD_BLOCK,
                SEND_AD_FEEDBACK,
                AD_INTERSTITIAL_LOCK_SCREEN,
                AD_DO_NOT_SELL,
                ENTER_FULL_ARTICLE_WITH_AD_SLOT,
                ENTER_FULL_ARTICLE_WITH_AD_FILLED,
                NOVA_LANDING_PAGE_START,
                NOVA_LANDING_PAGE_TEXT_LOAD,
                NOVA_LANDING_PAGE_ALL_LOAD,
                NOVA_LANDING_PAGE_CLOSE,
                NOVA_LANDING_PAGE_JUMP_IN,
                NOVA_LANDING_PAGE_JUMP_OUT,
                CLICK_SEARCH_BAR,
                CLICK_SEARCH_ACCOUNT,
                VIEW_SEARCH_ACCOUNT,
                SEARCH_AUTO_COMPLETION_ITEM_CLICK,
                SEARCH_GUIDING_PAGE_ENTER,
                SEARCH_TRENDING_ITEM_CLICK,
                SEARCH_RESULT_ALL_TAB_PAGE_ENTER,
                SEARCH_TOP_SEARCH_BOX,
                LOGIN,
                LOGIN_RESULT,
                HOT_TRENDING_NEWS_CLICK,
                HOT_TRENDING_CARD_SHOW,
                FEEDBACK_DIALOG_SHOW,
                FEEDBACK_RATING_SUBMITTED,
                FEEDBACK_RATING_SUGGESTED,
                FEEDBACK_TEXT_SUBMITTED,
                FEEDBACK_DISMISSED,
                FOR_YOU_WIDGET_CLICK,
                AF_D1_RETENTION,
                ENTER_NEWS_BY_WEB_URL,
                GET_PUSH_CONTENT_FAILED,
                SHOW_NOTIFICATION_FAILED,
                GET_TOKEN_FAILED,
                SHOW_MEDIA_NOTIFICATION,
                SHOW_NOTIFICATION_SOFT_PROMPT,
                NOTIFICATION_SOFT_PROMPT_CLICK,
                CLICK_EXP_REC_CHN_DOC,
                CLICK_DOC,
                LIKE_DOC,
                UNLIKE_DOC,
                THUMB_UP_BUTTON,
                THUMB_UP_DOC,
                THUMB_DOWN_DOC,
                POST_COMMENT,
                POST_REPLY,
                VIEW_COMMENT,
                CHANGE_CHANNEL,
                FEED_CMT_CLICK,
                FEED_CMT_VIEW,
                CHECKED_VIEW_NEW,
                CHANNEL_VIEW_TIME,
                TAB_BAR_VIEW_TIME,
                ON_FULL_BACKUP,
                GUEST_ERROR_PAGE,
                GUEST_BTN_RETRY,
                GUEST_RESULT,
                ENTER_NEWS,
                USAGE_DURATION,
                NEW_SESSION,
                WRONG_PUSH_COMMAND,
                ONBOARDING,
                OB_FLOW_DONE,
                OB_LOCATION_BUTTON,
                OB_PUSH_BUTTON,
                RECOVERY_ACCOUNT_NEW,
                OBF_NEW_USER,
                OBF_PROCESS_PAGE,
                OBF_LOGIN_PAGE,
                OBF_HOME_PAGE,
                OBF_HOME_TABS,
                RUNNING_MEM_INFO,
                ENTER_VIDEO,
                VIDEO_END,
                VIDEO_PLAY,
                VIDEO_PLAYING,
                VIDEO_FAILED,
                ClICK_VIDEO,
                CLICK_PROFILE_DRAMA_CHAPTER,
                CLICK_PROFILE_DRAMA_PAYWALL,
                CLICK_DRAMA_EXPLORE_PAGE,
                SHOW_DRAMA_EXPLORE_PAGE,
                CLICK_DRAMA_EXPLORE,
                CLICK_NEXT_DRAMA_EPISODE,
                CLICK_EPISODE_POPUP,
                CLICK_EPISODE_SELECTION,
                CLICK_PAYWALL_CLOSE,
                CLICK_PAYWALL_NAVIGATE_APP,
                PAYWALL_IMPRESSION,
                CLICK_EXIT_DRAMA,
                IMMERSIVE_DRAMA,
                SHOW_DRAMA_BOTTOMSHEET,
                CLICK_DRAMA_BOTTOMSHEET,
                DRAMA_CLICK_SPONSORED,
                DRAMA_CLICK_CLOSE_SPONSORED,
                DRAMA_SHOW_CON_WATCHING,
                DRAMA_CLICK_CON_WATCHING,
                DRAMA_CLOSE_CON_WATCHING,
                FEED_FEEDBACK_CLICK,
                CLICK_FOLLOW_BUTTON,
                CLICK_UNFOLLOW_BUTTON,
                FOLLOW_SOCIAL,
                UNFOLLOW_SOCIAL,
                CLOSE_FOLLOW_MEDIA_CARD,
                H_MODULE_SCROLL,
                STREAM_REFRESH,
                ARTICLE_AD_VIEW,
                ENTER_SLIDE_VIEW,
                ZOOM_IMAGE,
                IMAGE_VIEW_TIME,
                SAVE_SLIDE_IMAGE,
                LANGUAGE_MISMATCH,
                LANGUAGE_MISMATCH_REPORT_SUCCESS,
                LANGUAGE_MISMATCH_REPORT_FAIL,
                RECV_PUSH_DOC,
                CLICK_PUSH_CHANNEL,
                CLICK_PUSH_INBOX,
                SHOW_NOTIFICATION,
                NOTIFICATION_IMG_STATUS,
                PUSH_ClOSE_MULTI_DIALOG,
                PUSH_CLICK_DLG_BACKGROUND,
                PUSH_CLICK_DLG_SETTING,
                PUSH_SHOW_DLG_PUSH,
                PUSH_CLICK_PUSH_DOC,
                PUSH_CLICK_PUSH_VIDEO,
                PUSH_CLICK_PUSH_OTHERS,
                PUSH_CLICK_WEB_URL,
                PUSH_CLEAR_PUSH_DOC,
                PUSH_ENTER_PUSH_COMMENT,
                PUSH_SHOW_INNER_NOTIFICATION,
                PUSH_CLICK_INNER_NOTIFICATION,
                PUSH_DISMISS_INNER_NOTIFICATION,
                PUSH_DLG_PUSH_FAILED_REASON,
                PUSH_PULL_NOTIFICATION,
                PUSH_FEEDBACK_SHOW,
                PUSH_CANCEL,
                PUSH_REMOVE_RESULT,
                PUSH_EMPTY_NOTIFICATION,
                GLIDE_LOG,
                DOC_LOAD_FAILED,
                DOC_PAGE_LOAD_DETAIL,
                DOC_PAGE_LOAD_FAILURE,
                DOC_PAGE_LOAD_PROGRESS_FREEZE,
                EVENT_DEBUG_DUMMY_WEB,
                EVENT_CLOSE_APP,
                EVENT_LOGIN,
                EVENT_REGISTER_RESULT,
                EVENT_CREATE_GUEST_RESULT,
                EVENT_USER_SIGNOFF,
                EVENT_FONT_SIZE,
                EVENT_FONT_SIZE_V2,
                CLICK_DEEP_LINK_DOC,
                TOPIC_FOLLOW,
                TOPIC_UNFOLLOW,
                MODULE_VIEW_MORE,
                MODULE_ITEM_CLICK,
                DELETE_ACCOUNT,
                SHOW_DELETE_ACCOUNT,
                FEED_ACTION_PROMPT_CLICK,
                FEED_ACTION_PROMPT_DISMISS,
                FIRST_DEEPLINK,
                REACTION_DETAIL_CLICK,
                REACTION_DETAIL_ITEM_CLICK,
                ONBOARDING_TOPIC_SELECTED,
                ONBOARDING_PUSH_POPUP_SHOW,
                ONBOARDING_PUSH_POPUP_ALLOW,
                ONBOARDING_PUSH_POPUP_DENY,
                DIALOG_PUSH_POPUP_SHOW,
                DIALOG_PUSH_POPUP_ALLOW,
                DIALOG_PUSH_POPUP_DENY,
                PUSH_SOFT_PROMPT_SHOWN,
                SEND_EMAIL_VERIFICATION_RESULT,
                ONBOARDING_PUSH_SAMPLE_RESULT,
                AF_PUSH_ENABLE,
                PUSH_SOFT_PROMPT_CLICK,
                CLICK_CHECK_UPDATE,
                CHECK_UPDATE_RESULT,
                UPDATE_DLG_OPTION,
                HOME_UPDATE_OPTION,
                FORYOU_DEFERRED_LINK,
                FORYOU_DEFERRED_LINK_RESULT,
                AMP_KEY_DIFF,
                PUSH_TOKEN_CHANGE,
                NEWS_START_FAILED,
                PUSH_STATUS_CHANGE,
                NETWORK_ERROR,
                CLIP,
                READ_CONTACTS_REQUEST_RESULT,
                DISPLAY_CONTACTS_LIST,
                CONTACTS_MODULE_IMPRESSION,
                CONTACTS_MODULE_IN_PROFILE_IMPRESSION,
                CLICK_CONTACTS_OPEN_SYSTEM_SETTINGS,
                CLICK_CONTACTS_SEND_INVITE,
                CLICK_CONTACTS_INVITE_ALL,
                CLICK_CONTACTS_EMAIL_INVITE_OTHERS,
                CLICK_CONTACTS_SMS_INVITE_OTHERS,
                CLICK_CONTACTS_SHARE_INVITE_OTHERS,
                CLICK_CONTACTS_DONE_BUTTON,
                APP_AUTO_RESTORE,
                EVENT_SA_SYNC_PROVIDER,
                EVENT_SA_PUSH_TOKEN,
                EVENT_RECORD_C_TYPE_D_TYPE,
                EVENT_FIRST_OPEN_BY_PUSH,
                ASK_PROMPT_IMPRESSION,
                CLICK_SHOW_ARTICLE_SUMMARY,
                CLICK_HYPERLINK_IN_ARTICLE,
                CLICK_ARTICLE_TRANSLATE_LINK,
                AI_INITIATES_CHAT,
                LINK_POST_CLICK,
                CLICK_BLOOM_CARD,
                SHOW_BLOOM_CARD,
                APP_COLD_LAUNCH_TIME_AMP,
                APP_COLD_LAUNCH_TIME_OFFLINE,
                FONT_SETTING_PAGE,
                FONT_SIZE_SETTING,
                FONT_PREVIEW_CLICK,
                FONT_SIZE_CANCEL,
                POST_FEED_ITEM_CLICK,
                POST_D2D_ITEM_CLICK,
                OPEN_FEEDBACK,
                FEEDBACK_DIALOG_SHOW2,
                D2D_FOLD_BUTTON_SHOW,
                D2D_FOLD_BUTTON_CLICK,
                CLICK_PROFILE_PAGE,
                PROFILE_PAGE_DURATION,
                CLICK_SHORTCUT,
                APP_FIRST_OPEN,
                ENCRYPT_FAILED,
                DECRYPT_FAILED,
                NIA_INIT_CHAT,
                NIA_LEAVE_CHAT,
                NIA_USER_MESSAGE,
                NIA_FOLLOW_UP_CLICK,
                NIA_FOLLOW_UP_BOTTOM_CLICK,
                NIA_FOLLOW_UP_IMPRESSION,
                ENTER_LOCAL_PORTAL,
                LAUNCH_POST_COMPOSE_UI,
                POST_SEND_STATUS,
                CLICK_TOPIC_D2D,
                CLICK_TRENDING_TOPIC,
                CLICK_TOPIC_REACTION_ITEM,
                EMAIL_SUBSCRIPTION_SHOW,
                EMAIL_SUBSCRIPTION_CLICK,
                EMAIL_SUBSCRIPTION_CLOSE,
                DIALOG_PERM_SHOW,
                DIALOG_PERM_CLICK,
                DIALOG_PERM_RESULT,
        };
    }
}
