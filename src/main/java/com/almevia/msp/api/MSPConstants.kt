package com.almevia.msp.api

/**
 * String keys shared by callers and the SDK. Values are matched as raw strings, so changing a
 * value breaks whatever already sends or reads the old key.
 */
object MSPConstants {
    // custom params passed in ad requests
    // param that controls if the popup cta will be enabled on the ad
    const val CUSTOM_PARAM_KEY_POPUP_CTA_ENABLED = "popup_cta_enabled"

    // param that controls the video inline play control in video ads
    const val CUSTOM_PARAM_KEY_VIDEO_PLAY_INLINE_ENABLED = "video_play_inline_enabled"

    /**
     * Param that controls where the Google Ad choices icon will be shown.
     */
    const val CUSTOM_PARAM_KEY_GOOGLE_AD_CHOICES_PLACEMENT = "google_ad_choices_placement"

    /**
     * The scaling for the Google native ad image.
     */
    const val CUSTOM_PARAM_KEY_IMAGE_SCALE_TYPE = "image_scale_type"

    /**
     * Whether to use a video controller with the ad.
     */
    const val CUSTOM_PARAM_KEY_USE_MEDIA_CONTROLLER = "use_controller"

    /**
     * Param that indicates the user ID.
     */
    const val CUSTOM_PARAM_KEY_USER_ID = "user_id"

    /**
     * Param that controls whether the RTB ad requests will also include Google multi-format ads.
     */
    const val AD_REQUEST_CUSTOM_PARAM_KEY_GOOGLE_MULTI_FORMAT = "google_multi_format_enabled"

    // google native params
    /**
     * The map of ad urls.
     */
    const val GOOGLE_AD_MULTI_CONTENT_URLS = "google_ads_multi_content_urls"

    /**
     * The ad url.
     */
    const val GOOGLE_AD_CONTENT_URL = "google_ad_content_url"

    // sdk init params
    const val INIT_PARAM_KEY_PPID = "ppid"

    // The email address to be used as a user signal.
    const val INIT_PARAM_KEY_EMAIL = "email"

    // The pubmatic publisher ID.
    const val INIT_PARAM_KEY_PUBMATIC_PUBLISHER_ID = "pubmatic_publisher_id"

    // The pubmatic profile ids to use while making ad requests.
    const val INIT_PARAM_KEY_PUBMATIC_PROFILE_IDS = "pubmatic_profile_ids"

    // The Amazon app key.
    const val INIT_PARAM_KEY_AMAZON_APP_KEY = "amazon_app_key"

    // The Unity app key.
    const val INIT_PARAM_KEY_UNITY_APP_KEY = "unity_app_key"

    /**
     * The Moloco app key.
     */
    const val INIT_PARAM_KEY_MOLOCO_APP_KEY = "moloco_app_key"

    // The Mintegral app id.
    const val INIT_PARAM_KEY_MINTEGRAL_APP_ID = "mintegral_app_id"

    // The Mintegral app key.
    const val INIT_PARAM_KEY_MINTEGRAL_APP_KEY = "mintegral_app_key"

    // The InMobi Account ID.
    const val INIT_PARAM_KEY_INMOBI_ACCOUNT_ID = "inmobi_account_id"

    // signals
    const val USER_SIGNAL_IS_FIRST_INSTALL = "is_first_install"
    /**
     * Signal keys use the USER_ or DEVICE_ prefix to show which kind of signal they name. The
     * prefix is not part of the value.
     */
    const val USER_SIGNAL_APP_INSTALL_TIME = "app_install_time"
    const val DEVICE_SIGNAL_BATTERY_LEVEL = "battery_level"
    const val DEVICE_SIGNAL_BATTERY_STATUS = "battery_status"
    /**
     * Same string as INIT_PARAM_KEY_PPID. Code comparing keys by value cannot tell the two apart,
     * and renaming one constant leaves the other unchanged.
     */
    const val USER_SIGNAL_PPID = "ppid"

    // request custom params.
    const val REQUEST_PARAM_KEY_NOVA_ONLY = "request_nova_only"
}
