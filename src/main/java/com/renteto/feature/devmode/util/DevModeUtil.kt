/*
 * Developer-mode helpers that describe the player's starting bitrate estimate for the current
 * network, turn the server config and the bundled server list into maps, read the app's version,
 * rewrite hosts in URLs, restart the app, and pull ad test-device IDs out of logcat. Host
 * rewriting reads a JSON object stored under the "host" preference that maps original hosts to
 * replacements. Each ad-ID scraper runs on a background executor and stores its first match, and
 * it skips the scan while that key is set.
 */
package com.renteto.feature.devmode.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.focus.AssetReader
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.google.gson.reflect.TypeToken
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.feature.guide.RootActivity
import appcontext.AppContextHolder
import app.ads.AdLog
import concurrent.BackgroundExecutor2
import app.logging.TaskScheduler
import org.json.JSONObject
import app.misc.ServerConfig
import app.util.GsonHolder
import app.util.NetworkUtil
import app.util.PreferenceStore
import app.util.StreamUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

object DevModeUtil {
    /**
     * Positions in countryGroupIndex, one per network type, in the order wifi, 2G, 3G, 4G, 5G NSA,
     * 5G SA.
     */
    private const val COUNTRY_GROUP_INDEX_WIFI = 0
    private const val COUNTRY_GROUP_INDEX_2G = 1
    private const val COUNTRY_GROUP_INDEX_3G = 2
    private const val COUNTRY_GROUP_INDEX_4G = 3
    private const val COUNTRY_GROUP_INDEX_5G_NSA = 4
    private const val COUNTRY_GROUP_INDEX_5G_SA = 5

    const val DEFAULT_TYPE = "default"
    const val SP_KEY_FORCE_SHOW_DIALOG_PUSH = "force_show_dialog_push"

    @JvmStatic
    fun getVideoBitrateValueDesc(): String {
        // country group for wifi, 2G, 3G, 4G, 5G NSA and 5G SA
        val countryGroupIndex = intArrayOf(1, 0, 2, 2, 3, 1)
        // Keys must match the strings that NetworkUtil.getNetworkType() returns. For example, on
        // 4G countryGroupIndex[3] is 2, so the value is DEFAULT_INITIAL_BITRATE_ESTIMATES_4G[2].
        val map = HashMap<String, Long?>()

        map["unknown"] = 1000000L
        map["wifi"] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI[countryGroupIndex[COUNTRY_GROUP_INDEX_WIFI]]
        map["2g"] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G[countryGroupIndex[COUNTRY_GROUP_INDEX_2G]]
        map["3g"] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G[countryGroupIndex[COUNTRY_GROUP_INDEX_3G]]
        map["4g"] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G[countryGroupIndex[COUNTRY_GROUP_INDEX_4G]]
        map["5g"] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA[countryGroupIndex[COUNTRY_GROUP_INDEX_5G_NSA]]

        val networkType = NetworkUtil.getNetworkType()
        // A network type that is not a key looks up null, so the text reads "nullb/s (type)".
        return "${map[networkType]}b/s ($networkType)"
    }

    @JvmStatic
    fun getServerMap(): Map<String, String> {
        // The config JSON is read as a flat string-to-string map, and the !! throws
        // NullPointerException if parsing yields null.
        val jsonStr = ServerConfig.getInstance().json.toString()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return GsonHolder.fromJsonType(jsonStr, type)!!
    }

    @JvmStatic
    fun getAppVersionCode(context: Context): Long {
        try {
            val appContext = context.applicationContext
            val pInfo = appContext.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28 (P), so older devices widen the int
            // versionCode.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                pInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // 0 means the package lookup failed.
            return 0L
        }
    }

    @JvmStatic
    fun getAppVersionName(context: Context): String? {
        try {
            val appContext = context.applicationContext
            val pInfo = appContext.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // An empty string means the lookup failed, while a successful lookup can still return a
        // null versionName.
        return ""
    }

    @JvmStatic
    fun getServerListMap(): Map<String, List<String>> {
        // getCurrentServerListJson returns null for unreadable or malformed asset text, and the !!
        // turns that into a NullPointerException.
        val jsonStr = getCurrentServerListJson()!!.toString()
        val type =
                object : TypeToken<Map<String, List<String>>>() {}.type
        return GsonHolder.fromJsonType(jsonStr, type)!!
    }

    private fun getCurrentServerListJson(): JSONObject? {
        val assetJson =
                AssetReader.readAsset(
                        AppContextHolder.context,
                        "server_list.json"
                )
        // Any parse failure is reported as null rather than thrown.
        try {
            return JSONObject(assetJson)
        } catch (e : Exception) {
            return null
        }
    }

    @JvmStatic
    fun getNewsTypeWithDefault(): MutableList<String> {
        val list = News.ViewType.toList()
        // "default" is inserted at index 0 so it comes before every view type.
        list.add(0, DEFAULT_TYPE)
        return list
    }

    @JvmStatic
    fun getReplaceHost(originHost: String): String? {
        val data = PreferenceStore.getString("host",  null)
        if (!TextUtils.isEmpty(data)) {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val hostMap: Map<String, String>? = GsonHolder.fromJsonType(data, type)
            hostMap?.let {
                if (it.containsKey(originHost)) {
                    // Only an exact host key matches. A missing preference, an unparseable map or
                    // an unknown host all fall through to null.
                    return hostMap[originHost]
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getRequestUrl(requestUrl: String): String {
        var replaceUrl = requestUrl
        val data = PreferenceStore.getString("host",  null)
        if (!TextUtils.isEmpty(data)) {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val hostMap: Map<String, String>? = GsonHolder.fromJsonType(data, type)
            hostMap?.let {
                for (entry in it.entries) {
                    if (replaceUrl.contains(entry.key)) {
                        replaceUrl = replaceUrl.replace(entry.key, entry.value)
                    }
                }
            }
        }
        return replaceUrl
    }

    @JvmStatic
    fun restartApp() {
        // Waits 2000 ms before restarting.
        TaskScheduler.runDelayed(2000L) { restartAppNow() }
    }

    @JvmStatic
    fun restartAppNow() {
        val intent = Intent(ParticleApplication.instance, RootActivity::class.java).apply {
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        ParticleApplication.instance.startActivity(intent)
        // The process exits right after the launch request, so RootActivity comes up in a new
        // process.
        Runtime.getRuntime().exit(0)
    }

    @JvmStatic
    fun fetchFBAdsTestDeviceId() {
        // Runs off the caller's thread because the logcat read blocks.
        BackgroundExecutor2.executor.execute { runFbAdsDeviceIdTask() }
    }

    private fun runFbAdsDeviceIdTask() {
        // get facebook test device id if not set
        if (PreferenceStore.getString("fb_ads_device_id",  null) != null) {
            return
        }

        var reader: BufferedReader? = null
        try {
            // "-d" dumps the current log buffer and exits, so readLine eventually returns null and
            // the loop ends.
            val process = Runtime.getRuntime().exec("logcat -d")
            reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (true) {
                line = reader.readLine()
                if (line == null) break
                // Group 1 captures the quoted hashed device ID inside the SDK's log message.
                val pattern = Pattern.compile("When testing your app with Facebook's ad units you must specify the device hashed ID to ensure the delivery of test ads, add the following code before loading an ad: AdSettings\\.addTestDevice\\(\"(.+)\"\\);")
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    // Only the first matching line is stored, and the loop then stops.
                    PreferenceStore.putString("fb_ads_device_id", matcher.group(1))
                    AdLog.show("Facebook Ads test deviceId is set. Please restart app to take effect")
                    break
                }
            }
        } catch (e: IOException) {
            // do nothing
        } finally {
            // reader is still null if exec threw, and closeQuietly is given it either way.
            StreamUtils.closeQuietly(reader)
        }
    }


    @JvmStatic
    fun fetchGoogleAdsTestDeviceId() {
        BackgroundExecutor2.executor.execute { runGoogleAdsDeviceIdTask() }
    }

    private fun runGoogleAdsDeviceIdTask() {
        // get google ads test device id if not set
        if (PreferenceStore.getString("google_ads_device_id",  null) != null) {
            return
        }

        var reader: BufferedReader? = null
        try {
            // Like the Facebook scan, this reads a one-shot dump of the log buffer, so the loop
            // ends at its last line.
            val process = Runtime.getRuntime().exec("logcat -d")
            reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (true) {
                line = reader.readLine()
                if (line == null) break
                // Group 1 captures the quoted device ID that the Google Ads SDK logs.
                val pattern = Pattern.compile("Use RequestConfiguration\\.Builder\\(\\)\\.setTestDeviceIds\\(Arrays\\.asList\\(\"(.+)\"\\)\\) to get test ads on this device\\.")
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    // Only the first match is stored, and the loop then stops.
                    PreferenceStore.putString("google_ads_device_id", matcher.group(1))
                    AdLog.show("Google Ads test deviceId is set. Please restart app to take effect")
                    break
                }
            }
        } catch (e: IOException) {
            // do nothing
        } finally {
            StreamUtils.closeQuietly(reader)
        }
    }

}
