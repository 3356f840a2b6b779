package attributiondata

/**
 * One ad event for the ad server's logAdEvent endpoint (AdEventClient sends its fields as query
 * parameters). The install report is the "realtime" event with the app_installed action.
 */
data class AdEvent2(
    val event_type: String = "realtime",
    val ad_unit_id: String,
    val encrypted_ad_token: String,
    val duration_ms: Long,
    val app_install_info: AppInstallInfo? = null,
    val version: Int = 1,
    val action: String = "app_installed",
    val event_time: Long = System.currentTimeMillis(),
)
