/*
 * Sends ad events to the configured ad server as fire-and-forget GET requests, with every field
 * carried as a URL query parameter, and looks up installed packages for callers that build install
 * events. sendAdEvent swallows every exception and ignores the response, so callers get no result
 * and never see an error.
 */
package app.attribution2

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.misc.ServerConfig
import attributiondata.AdEvent2
import com.renteto.api.OkHttpProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object AdEventClient {
    fun getPackageInfo(context: Context, packageName: String): PackageInfo? {
        val packageManager = context.packageManager
        // runCatching turns a missing package into null instead of an exception.
        return runCatching { packageManager.getPackageInfo(packageName, 0) }.getOrNull()
    }

    fun sendAdEvent(event: AdEvent2) {
        try {
            // A malformed base URL makes toHttpUrl throw IllegalArgumentException, and the outer
            // catch absorbs it.
            val serverUrl = ServerConfig.config.nbAdUrl + "api/logAdEvent/"
            val url =
                serverUrl.toHttpUrl().newBuilder().apply {
                    addQueryParameter("event_type", event.event_type)
                    addQueryParameter("action", event.action)
                    addQueryParameter("os", "android")
                    addQueryParameter("osv", Build.VERSION.RELEASE)
                    addQueryParameter("cv", "25.42.0")
                    addQueryParameter("ad_unit_id", event.ad_unit_id)
                    addQueryParameter("encrypted_ad_token", event.encrypted_ad_token)
                    addQueryParameter("event_time", event.event_time.toString())
                    // Zero or negative durations are left out, so the server gets no duration_ms
                    // for such events.
                    if (event.duration_ms > 0) {
                        addQueryParameter("duration_ms", event.duration_ms.toString())
                    }
                    // The app id and the install and update times are added only for events that
                    // carry app_install_info.
                    event.app_install_info?.let {
                        addQueryParameter("app_id", it.app_id)
                        addQueryParameter("first_install_time", it.first_install_time.toString())
                        addQueryParameter("last_update_time", it.last_update_time.toString())
                    }
                }.toString()

            val request =
                Request.Builder()
                    .url(url)
                    .header("User-Agent", System.getProperty("http.agent").orEmpty())
                    .build()

            // enqueue sends the request on OkHttp's dispatcher threads, so this method returns
            // before the request goes out; a null client throws here and is caught below.
            OkHttpProvider.getNormalOkhttpClient()!!
                .newCall(request)
                .enqueue(
                    object : Callback {
                        override fun onFailure(
                            call: Call,
                            e: IOException,
                        ) {
                        }

                        override fun onResponse(
                            call: Call,
                            response: Response,
                        ) {
                            // Closing the response releases its connection, and the body is never
                            // read.
                            response.close()
                        }
                    },
                )
        } catch (e: Exception) {
        }
    }
}
