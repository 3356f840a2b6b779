/*
 * Keeps ad tokens for packages that are waiting to be installed. When one of those packages is
 * installed before its token expires, it reports an install event through AdEventClient with the
 * elapsed time and the package's install timestamps.
 */
package app.attribution2

import android.content.Context
import android.content.pm.PackageInfo
import attributiondata.AdEvent2
import attributiondata.AppInstallInfo
import attributiondata.AttributionStorage
import attributiondata.CachedAdToken
import java.io.File

/**
 * Tracks pending app-install attributions and reports the install
 * of a tracked package.
 */
class AppAttributionManager(val context: Context) {
    val storage = AttributionStorage(File(context.filesDir, "nova-app-attribution").also(File::mkdirs))
    val pendingInstalls = LinkedHashMap<String, CachedAdToken>()

    companion object {
        fun sendInstallEvent(
            token: CachedAdToken,
            packageInfo: PackageInfo,
        ) {
            // For example, a token created 90,000 ms ago gives duration_ms 90000; sendAdEvent
            // drops a value that is not positive.
            val installDuration = System.currentTimeMillis() - token.createdAt

            val adEvent =
                AdEvent2(
                    ad_unit_id = token.adUnitId,
                    encrypted_ad_token = token.encryptedAdToken,
                    duration_ms = installDuration,
                    app_install_info =
                        AppInstallInfo(
                            app_id = token.appId,
                            first_install_time = packageInfo.firstInstallTime,
                            last_update_time = packageInfo.lastUpdateTime,
                        ),
                )
            AdEventClient.sendAdEvent(adEvent)
        }
    }

    /**
     * Synchronized so that two install notifications cannot both take and report the same token.
     */
    @Synchronized
    fun onPackageInstalled(key: String) {
        if (key !in pendingInstalls) return

        // If the package cannot be looked up yet, the token stays pending for a later call.
        val installedPackageInfo = AdEventClient.getPackageInfo(context, key) ?: return

        val token = pendingInstalls.remove(key)
        // The token is dropped from memory and storage before the expiry check, so expired tokens
        // are discarded too.
        storage.deleteAdToken(key)

        // An expiresAt equal to the current time already counts as expired.
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            return
        }

        // send install event
        sendInstallEvent(token, installedPackageInfo)
    }
}
