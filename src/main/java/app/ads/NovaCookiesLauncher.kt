/*
 * Sends the active user id, the advertising id and a fixed redirect link to a loading page opened
 * in Chrome Custom Tabs. The payload is built off the main thread as a JSON object, then URL-safe
 * Base64 encoded into the page's params query value. A successful launch stamps the open time in
 * NovaCookiesHelper.lastOpenTime and in preferences, then logs an open event. If no activity can
 * handle the intent, only a failure event is logged.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.net.Uri
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.SpUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.feature.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Opens the loading page in Chrome Custom Tabs, passing the user id, the advertising id and the
 * redirect link as a URL-safe Base64 JSON payload.
 */
class NovaCookiesLauncher internal constructor(private val activity: HomeActivity) {
    /**
     * This is a suspend function. The account lookup, advertising-id query and encoding run on
     * Dispatchers.IO, and the launch runs back on the caller's context.
     */
    suspend fun open() {
        val base64Payload =
            withContext(Dispatchers.IO) {
                val nbUserId = "${GlobalDataCache.getInstance().getActiveAccount().userId}"

                // Any Throwable from the advertising-id lookup, and a null id, both yield an empty
                // string, so the payload always has a gaid key.
                val gaid =
                    try {
                        AdvertisingIdClient
                            .getAdvertisingIdInfo(activity)
                            .id
                    } catch (e: Throwable) {
                        null
                    } ?: ""

                val json =
                    mapOf(
                        "nb_userid" to nbUserId,
                        "gaid" to gaid,
                        "redirect_link" to "mediaapp://",
                    ).let { JSONObject(it).toString() }

                json.toByteArray(Charsets.UTF_8).let {
                    // NO_WRAP keeps the output on one line. URL_SAFE replaces + and / with - and
                    // _, so the value can sit in the query string.
                    Base64.encodeToString(it, Base64.NO_WRAP or Base64.URL_SAFE)
                }
            }

        val url = "https://static.mediaapp.example/loading/index.html?params=$base64Payload"

        try {
            CustomTabsIntent.Builder()
                .apply { setShareState(CustomTabsIntent.SHARE_STATE_OFF) }
                .build()
                .apply {
                    // Pinning the package to Chrome makes launchUrl throw
                    // ActivityNotFoundException when Chrome cannot handle it, which the catch
                    // below handles.
                    intent.setPackage("com.android.chrome")
                }.launchUrl(activity, Uri.parse(url))

            // The timestamps are written only after launchUrl returns without throwing.
            NovaCookiesHelper.lastOpenTime = System.currentTimeMillis()
            SpUtils.getInstanceWithAppContext("")
                .putLong(System.currentTimeMillis(), "nova_3p_cookies_set_time")
            JsonObject()
                .apply {
                    addProperty("eventTime", System.currentTimeMillis())
                }.let {
                    TrackingEvent2.NOVA_COOKIES_EXP_OPEN_CUSTOM_TABS
                        .also { eventType ->
                            AdLogger.content(eventType, it)
                        }
                        .also { eventType ->
                            EventRouter.logEvent(eventType, it)
                        }
                }
        } catch (e: ActivityNotFoundException) {
            JsonObject()
                .apply {
                    addProperty("eventTime", System.currentTimeMillis())
                }.let {
                    TrackingEvent2.NOVA_COOKIES_EXP_FAILED_TO_OPEN_CUSTOM_TABS
                        .also { eventType ->
                            AdLogger.content(eventType, it)
                        }
                        .also { eventType ->
                            EventRouter.logEvent(eventType, it)
                        }
                }
        }
    }
}
