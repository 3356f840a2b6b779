package app.ads

import com.renteto.feature.home.HomeActivity

/**
 * Process-wide state of the third-party cookies experiment: whether home has checked it in this
 * process and when the cookies page was last opened (home reports the time back in the app).
 */
object NovaCookiesHelper {
    @JvmStatic
    var cookiesChecked = false

    @JvmStatic
    var lastOpenTime = 0L

    /** Opens the cookies page from the home screen. */
    suspend fun setThirdPartyCookies(activity: HomeActivity) {
        NovaCookiesLauncher(activity).open()
    }
}
