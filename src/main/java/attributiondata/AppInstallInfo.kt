package attributiondata

/** The installed app a nova ad led to, sent with the install event. */
data class AppInstallInfo(
    val app_id: String,
    val first_install_time: Long,
    val last_update_time: Long,
)
