package flags

import config.RemoteConfig

/**
 * Experiment and feature flags. Each reads its on/off value from RemoteConfig under its key and
 * falls back to defaultValue; the dev tweak screen lists them too.
 */
enum class AdFeatureFlag(@JvmField val key: String, @JvmField val defaultValue: Boolean = false) {
    ADS_AUCTION_CACHE("android_ads_auction_cache"),
    ADS_DESTROY_INFEED_ADS_WHEN_VIEW_RECYCLED("android_ads_destroy_infeed_ads_when_view_recycled"),
    ADS_INFEED_ALWAYS_REFRESH_WHEN_BACK("android_ads_infeed_always_refresh_when_back"),
    ADS_INFEED_VIEWABILITY_WAI_FOR_ALL("android_ads_infeed_viewability_wai_for_all"),
    ADS_NOVA_SET_3P_COOKIES("android_ads_nova_set_3p_cookies"),
    ALBUM_SHOW_GIF("android_album_show_gif"),
    ARTICLE_REMOVED_ERROR("android_article_removed_error"),
    BACK_TO_SAME_POS_TIME("android_back_to_same_pos_time"),
    CLIENT_WEATHER_PUSH("android_client_weather_push"),
    COMMENT_SHOW_TENOR_GIF("android_comment_show_tenor_gif"),
    COMMUNITY_GROWTH_CARD_ENABLED("android_community_growth_card_enabled"),
    CRIME_RADIO_CARD("android_crime_radio_card"),
    DAY_0_NO_BADGE("android_day_0_no_badge"),
    DIALOG_PUSH_OPTIMIZATION("android_dialog_push_optimization"),
    DISABLE_POST_COMMUNITY("android_disable_post_community"),
    EDIT_COMMUNITY_POST("android_edit_community_post"),
    ENABLE_COMMENT_SHARE_NEW_UI("android_enable_comment_share_new_ui"),
    ENABLE_FEED_QUERY_BAR("android_enable_feed_query_bar"),
    ENABLE_MINI_DRAMA_STREAM("android_enable_mini_drama_stream"),
    ENABLE_NEW_APP_SHORTCUT("android_enable_new_app_shortcut"),
    ENABLE_PUSH_REQ_CONTENT("android_enable_push_req_content"),
    ENABLE_SHARE_PROTOBUF_API("android_enable_share_protobuf_api"),
    ENABLE_VIDEO_TAB_REDIRECT("android_enable_video_tab_redirect"),
    FEED_COMMUNITY_CHANNEL("android_feed_community_channel"),
    FEED_FIRST_FRAME("android_feed_first_frame"),
    FEED_IS_AUTO_SCROLL("android_feed_is_auto_scroll"),
    FEED_IS_AUTO_SCROLL_EXCEPT_ADS("android_feed_is_auto_scroll_except_ads"),
    FEED_RECOMMENDATION_REASON("android_feed_recommendation_reason"),
    FEED_SCROLL_NEXT_IN_VIDEO_CLIPS("android_feed_scroll_next_in_video_clips"),
    IMMERSE_COMMUNITY_CARD_STYLE("android_immerse_community_card_style"),
    INFEED_CARD_FOLLOW_STYLE2("android_infeed_card_follow_style2"),
    INFRA_BLOCK_ONEPLUS_NOTIFICATION_WORKER("android_infra_block_oneplus_notification_worker"),
    INFRA_DEBUG_WEBVIEW("android_infra_debug_webview"),
    INFRA_DESTROY_ADS_WEBVIEW("android_infra_destroy_ads_webview"),
    INFRA_REPORT_WEBVIEW_CONSOLE_ERROR("android_infra_report_webview_console_error"),
    INSTANT_FEEDBACK_IN_FEED("android_instant_feedback_in_feed"),
    INVITE_CONTACT("android_invite_contact"),
    LAUNCH_TO_DOC_COMMENT("android_launch_to_doc_comment"),
    MEDIA_DIALOG_UPDATE("android_media_dialog_update"),
    NIA_ARTICLE_FOLLOW_UP("android_nia_article_follow_up"),
    NIA_ARTICLE_FOLLOW_UP_BOTTOM("android_nia_article_follow_up_bottom"),
    NIA_FEED_DEEP_DIVE("android_nia_feed_deep_dive"),
    NIA_INBOX_BRIEFING("android_nia_inbox_briefing"),
    NIA_TRENDING("android_nia_trending"),
    NORMAL_DIALOG_UPDATE("android_normal_dialog_update"),
    NOTIFICATION_CUSTOM_UI_LEFT("android_notification_custom_ui_left"),
    NOTIFICATION_CUSTOM_UI_RIGHT("android_notification_custom_ui_right"),
    NOTIFICATION_ICON_RATIO("android_notification_icon_ratio"),
    NOTIFICATION_INBOX("android_notification_inbox"),
    OB_PREINSTALL_DEVICE("android_ob_preinstall_device"),
    OPEN_LINKS_IN_CHROME_DOMAIN("android_open_links_in_chrome_domain"),
    OPEN_LINKS_OUTSIDE("android_open_links_outside"),
    OPEN_THIRD_PARTY_ARTICLE_IN_CHROME_DOMAIN("android_open_third_party_article_in_chrome_domain"),
    OPEN_THIRD_PARTY_ARTICLE_IN_OTHER_PROCESS("android_open_third_party_article_in_other_process"),
    POST_BTN_ON_POST_HOME("android_post_btn_on_post_home"),
    POST_BTN_ON_FORYOU("android_post_btn_on_foryou"),
    POST_IMAGE_OPTIONAL("android_post_image_optional"),
    PUSH_PERMISSION_SOFT_PROMPT_UI("android_push_permission_soft_prompt_ui"),
    REACTION_TO_DOC_COMMENT("android_reaction_to_doc_comment"),
    RECORD_C_TYPE_D_TYPE("android_record_c_type_d_type"),
    REMOVE_3RD_POPUP("android_remove_3_rd_popup"),
    REPORT_FLOW_V3("android_report_flow_v3"),
    RandomNotificationWorkerInit("android_random_notification_worker_init"),
    RandomNotificationWorkerInterval("android_random_notification_worker_interval"),
    SHARE_SMS_URL_ONLY("android_share_sms_url_only"),
    SHARE_VIDEO_PREVIEW_PLAY_BUTTON("android_share_video_preview_play_button"),
    SHORT_POST_HSCROLL_IN_ARTICLE_D2D("android_short_post_hscroll_in_article_d2_d"),
    SHOW_COMMENT_TO_POST_BTN("android_show_comment_to_post_btn"),
    SHOW_COMMUNITY_POST_CENTER("android_show_community_post_center"),
    SINGLE_TASK_ARTICLE_PAGE("android_single_task_article_page"),
    USE_PROTO_BUF_API("android_use_proto_buf_api"),
    VIDEO_AUTO_DISPLAY_TYPE("android_video_auto_display_type"),
    VIDEO_MULTI_PRELOAD("android_video_multi_preload"),
    VIDEO_STREAM_PLAY_READY("android_video_stream_play_ready"),
    WEBVIEW_DATABASE_UNABLE("android_webview_database_unable"),
    ZEST_TAB_CARD("android_zest_tab_card"),
    ZEST_TAB_STYLE("android_zest_tab_style");

    val default: Boolean
        get() = defaultValue

    val value: Boolean
        get() = defaultValue

    val rcKey: String
        get() = key

    val isEnabled: Boolean
        @JvmName("enabled")
        get() = RemoteConfig.getAbFlag(key, defaultValue)

    fun isEnabled(): Boolean = RemoteConfig.getAbFlag(key, defaultValue)

    fun enable(): Boolean = isEnabled()

    fun key(): String = key

    fun getKey(): String = key

    fun flagKey(): String = key

    fun configKey(): String = key

    fun remoteKey(): String = key

    fun experimentName(): String = key

    fun defaultValue(): Boolean = defaultValue

    fun getDefaultValue(): Boolean = defaultValue
}
