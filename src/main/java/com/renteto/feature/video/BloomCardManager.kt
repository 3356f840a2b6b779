/*
 * Decides whether to show a card that promotes installing another app, logs the card's impressions
 * and clicks, and handles the install click. A click formats a tracking URL, sends it on a
 * background coroutine, opens the store listing and logs a click event. Impressions are logged
 * once per docid for the life of the process.
 */
package com.renteto.feature.video

import app.analytics3.DeviceIdManager
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

object BloomCardManager {
    const val packageName = "com.localaiapp.scoops"
    private const val onelink = "https://app.adjust.com/TRACKER_TOKEN?gps_adid=%s&campaign=VideoTab&adgroup=%s&creative=%s"
    private var loggingMap = mutableMapOf<String, Int>()
    /**
     * Caches the install check: -1 means unknown, 0 means not installed and 1 means installed.
     */
    private var flagBloomInstalled = -1

    fun shouldShowBloomCard(news: News, ctx: Context): Boolean {
        if (!news.showAsBloomAds) {
            return false
        }
        // A cached 0 skips the package lookup, so an install made in the meantime is only noticed
        // after openPlayStore resets the flag to -1.
        if (flagBloomInstalled == 1) {
            return false
        }
        if (flagBloomInstalled == -1) {
            flagBloomInstalled = isBloomInstalled(ctx)
        }
        return flagBloomInstalled != 1
    }

    private fun isBloomInstalled(ctx: Context): Int {
        val packageManager = ctx.packageManager
        return try {
            // getPackageInfo throws when the package is missing; any exception counts as not
            // installed (0).
            packageManager.getPackageInfo(packageName, 0)
            1
        } catch (e: Exception) {
            0
        }
    }

    fun clickInstallBloom(news: News, ctx: Context) {
        // Fills the three placeholders in order: advertising id, active account user id, docid.
        val formattedString = String.format(onelink, DeviceIdManager.adId, GlobalDataCache.getInstance().activeAccount.userId, news.docid)

        hackToOpenPlayStore(news, ctx, formattedString)

        val cardParams = JsonObject().apply {
            addProperty("docid", news.docid)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_BLOOM_CARD, cardParams, 4)
    }

    fun logShowVideoCard(news: News, position: Int) {
        // Deduplicates by docid: the first call records its position and logs, and later calls for
        // the same docid return at once.
        if (loggingMap.containsKey(news.docid)) {
            return
        }
        loggingMap[news.docid] = position
        val cardParams = JsonObject().apply {
            addProperty("docid", news.docid)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.SHOW_BLOOM_CARD, cardParams, 4)
    }

    private fun hackToOpenPlayStore(news: News, ctx: Context, trackingUrl: String) {
        sentTrackingToAdjust(trackingUrl)
        openPlayStore(ctx, buildPlayStoreUrl(news))
    }

    private fun sentTrackingToAdjust(url: String) {
        // Runs on the IO dispatcher because execute() blocks. The response is closed to release
        // the connection.
        CoroutineScope(Dispatchers.IO).launch {
            val okHttpClient = OkHttpClient()
            val request = Request.Builder().run {
                url(url)
                header("User-Agent", "Mozilla/5.0 (Linux; Android 10; Pixel 4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Mobile Safari/537.36")
                build()
            }
            try {
                okHttpClient.newCall(request).execute().close()
            } catch (e: IOException) {
                // The tracking request is best effort.
            }
        }
    }

    private fun openPlayStore(ctx: Context, url: String) {
        try {
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val pManager = ctx.packageManager
            val list = pManager.queryIntentActivities(launchIntent, 0)
            // Pins the intent to the store app's activity if one of the resolved handlers belongs
            // to that package. If none does, the intent stays implicit and the system picks a
            // handler.
            for (resolveInfo in list) {
                if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                    launchIntent.component = ComponentName(
                        resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name
                    )
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    break
                }
            }
            ctx.startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            // The fallback opens the listing without the referrer and is limited to the store
            // package.
            val catchIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            catchIntent.setPackage("com.android.vending")
            try {
                ctx.startActivity(catchIntent)
            } catch (ignored: ActivityNotFoundException) {
                // No store app is available to open the listing.
            }
        } finally {
            // Runs whether or not a launch succeeded, so the next shouldShowBloomCard checks the
            // package again.
            flagBloomInstalled = -1
        }
    }

    /**
     * The referrer is percent-encoded so the store receives it as one parameter. It decodes to
     * utm_source=nb_video&utm_content= followed by the docid.
     */
    private fun buildPlayStoreUrl(news: News) = StringBuilder("https://play.google.com/store/apps/details?id=$packageName").apply {
        append("&referrer=utm_source%3Dnb_video%26utm_content%3D")
        append(news.docid)
    }.toString()
}
