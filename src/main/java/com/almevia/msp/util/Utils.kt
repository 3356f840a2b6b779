/*
 * Collects stateless helpers that read device and app state from Android system services and turn
 * it into plain strings or numbers. Most fall back to a fixed value such as "unknown", 0 or an
 * empty result when the context, service or permission is missing. The nullable-Context extensions
 * each stand alone and share no state. setBatteryStatusAndLevel writes its results into a
 * caller-supplied map instead of returning them. Two helpers pick fields out of JSON, one reads a
 * raw resource, and trackUrl fires a request in the background without reporting its outcome.
 */
package com.almevia.msp.util

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.almevia.mes.android.MesTracker
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns 0 both for a null context and when the package lookup throws NameNotFoundException, so
 * callers cannot tell a missing value apart from the epoch.
 */
internal fun Context?.getAppInstallTime(): Long = try {
    this?.packageManager?.getPackageInfo(this.packageName, 0)?.firstInstallTime ?: 0L
} catch (e: PackageManager.NameNotFoundException) {
    0L
}

internal fun Context?.getAvailableMemory(): Long {
    val am = this?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    if (am == null) {
        Logger.info("getAvailableMemory: context is null or get ActivityManager failed.")
    }
    // When the ActivityManager is missing, the fill-in call below is skipped and a fresh
    // MemoryInfo is read, so the result is 0 rather than an error.
    val memoryInfo = ActivityManager.MemoryInfo()
    am?.getMemoryInfo(memoryInfo)
    return memoryInfo.availMem
}

internal fun Context?.getBatteryLevel(): Float {
    val bm = this?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    // Capacity is a percentage, so 73 becomes 0.73f; a null context or missing service gives 0F.
    return bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.let { it / 100f } ?: 0F
}

internal fun Context?.getBatteryStatus(): String {
    val bm = this?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    // A null manager makes the subject null, which falls through to "unknown" like any status not
    // listed here, such as not charging.
    return when (bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
        BatteryManager.BATTERY_STATUS_FULL -> "full"
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "unplugged"
        else -> "unknown"
    }
}

/**
 * Walks ext, then prebid, then meta, then adaptercode. Malformed input, or any missing or
 * non-object level, throws JSONException from the get calls and yields an empty string.
 */
internal fun getBidder(bidJsonStr: String): String {
    return try {
        val bidUnknownJson = JSONObject(bidJsonStr)
        val extJson = bidUnknownJson.getJSONObject("ext")
        val prebidJson = extJson.getJSONObject("prebid")
        val metaJson = prebidJson.getJSONObject("meta")
        metaJson.getString("adaptercode")
    } catch (e: JSONException) {
       ""
    }

}

// Get bucket info from ext if possible, list of buckets will be returned.
// Empty list will be returned if bucket info is not found.
internal fun Map<String, Any>?.getBuckets(): List<String> {
    val bucketList: MutableList<String> = ArrayList()
    try {
        // A null map, or a value under the key that is not a JSONObject, fails the safe cast and
        // yields the empty list.
        val bucketInfoJson: JSONObject? = (this?.get("msp_exp_bucket_info") as? JSONObject)
        if (bucketInfoJson != null) {
            // find bucket id list.
            val bucketArray: JSONArray? = bucketInfoJson.optJSONArray("exp_bucket_list")
            if (bucketArray != null) {
                val len = bucketArray.length()
                for (i in 0 until len) {
                    // optString gives the string form of non-string entries, so an array like
                    // ["a", "", 7] gives ["a", "7"]; order and duplicates are kept.
                    val val1: String? = bucketArray.optString(i)
                    if (val1 != null && val1.isNotEmpty()) {
                        bucketList.add(val1)
                    }
                }
            }
        }
        return bucketList
    } catch (e: JSONException) {
        return bucketList
    }
}

/**
 * Formats the offset in effect right now, including any daylight saving, as a sign plus hours and
 * minutes.
 */
internal fun getDeviceTimezone(): String {
    val tz = TimeZone.getDefault()
    val offset = tz.getOffset(System.currentTimeMillis())

    // Integer division truncates toward zero, so an offset of -16,200,000 ms gives hours -4 and
    // minutes -30. abs then yields "-04:30", and +19,800,000 ms gives "+05:30". Locale.US keeps
    // ASCII digits whatever the device locale.
    val hours = offset / (1000 * 60 * 60)
    val minutes = (offset % (1000 * 60 * 60)) / (1000 * 60)

    return String.format(Locale.US, "%+03d:%02d", hours, abs(minutes))
}

internal fun Context?.getFontSize(): String {
    val fontScale = this?.resources?.configuration?.fontScale ?: return "unknown"
    // Only an exact 1.0 maps to "m", so 0.85 gives "s" and 1.3 gives "l"; the else branch is
    // reached only by NaN.
    return when {
        fontScale == 1f -> "m"
        fontScale < 1f -> "s"
        fontScale > 1f -> "l"
        else -> "unknown"
    }
}

internal fun getIsInForeground(): String {
    // True once the whole process lifecycle is at least STARTED, which includes RESUMED.
    val result = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    Logger.info("getIsInForeground: $result")
    return if (result) "true" else "false"
}

internal fun Context?.getIsLowDataMode(): String {
    if (this == null) {
        Logger.info("getIsLowDataMode: context is null")
        return "unknown"
    }

    // check permission.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
        Logger.info("getIsLowDataMode: no permission of ACCESS_NETWORK_STATE")
        return "unknown"
    }

    // get ConnectivityManager.
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    if (cm == null) {
        Logger.info("getIsLowDataMode: get ConnectivityManager failed")
        return "unknown"
    }
    // The reported value is whether the active network is metered.
    val result = cm.isActiveNetworkMetered
    return if (result) "true" else "false"
}

internal fun Context?.getIsLowPowerMode(): String {
    if (this == null) {
        Logger.info("getIsLowPowerMode: context is null")
        return "unknown"
    }
    val pm = this.getSystemService(Context.POWER_SERVICE) as? PowerManager
    if (pm == null) {
        Logger.info("getIsLowPowerMode: get PowerManager failed")
        return "unknown"
    }
    val result: Boolean
    result = pm.isPowerSaveMode
    return if (result) "true" else "false"
}

internal fun getMesTracker(mesHostUrl: String): MesTracker? {
    // An empty host URL yields null without calling MesTracker.obtain.
    var mesUrl: String? = if (mesHostUrl.isNotEmpty()) mesHostUrl else null
    return if (mesUrl != null) MesTracker.obtain(mesUrl) else null
}

internal fun Context?.getOrientation(): String {
    // check if context is null.
    if (this == null) {
        Logger.info("getOrientation: context is null")
        return "unknown"
    }

    val orientation: Int
    val rotation: Int
    // From Android R, WindowManager.defaultDisplay is deprecated, so the DisplayManager's default
    // display is used instead; both branches read the same configuration orientation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val dpm = this.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        if (dpm == null) {
            Logger.info("getOrientation: get DisplayManager failed")
            return "unknown"
        }
        val defaultDisplay = dpm.getDisplay(Display.DEFAULT_DISPLAY)
        orientation = this.resources.configuration.orientation
        rotation = defaultDisplay.rotation
    } else {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm == null) {
            Logger.info("getOrientation: get WindowManager failed")
            return "unknown"
        }
        val defaultDisplay: Display = wm.defaultDisplay
        orientation = this.resources.configuration.orientation
        rotation = defaultDisplay.rotation
    }

    // Rotation is combined with the configured orientation so that devices whose natural
    // orientation is landscape are told apart. ROTATION_0 with a portrait configuration gives
    // "portrait", but ROTATION_0 with a landscape configuration gives "landscapeLeft".
    return when (rotation) {
        Surface.ROTATION_0 -> {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait"
            else "landscapeLeft"
        }

        Surface.ROTATION_180 -> {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) "portraitUpsideDown"
            else "landscapeRight"
        }

        Surface.ROTATION_90 -> {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) "landscapeLeft"
            else "portraitUpsideDown"
        }

        Surface.ROTATION_270 -> {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) "landscapeRight"
            else "portrait"
        }

        else -> {
            "unknown"
        }
    }
}

internal fun loadJSONFromRaw(context: Context, resourceId: Int): String {
    // Reads the whole resource into one string as UTF-8, Kotlin's default, and closes the stream
    // through use; an unknown id throws Resources.NotFoundException to the caller.
    return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
}

/**
 * Writes "battery_level" and "battery_status" into the caller's map, setting both to "unknown"
 * together when the context or BatteryManager is missing, so the map always ends up with both
 * keys.
 */
internal fun Context?.setBatteryStatusAndLevel(customParams: MutableMap<String, Any?>) {
    if (this == null) {
        Logger.info("getBatteryStatus: context is null")
        customParams["battery_level"] = "unknown"
        customParams["battery_status"] = "unknown"
        return
    }
    val bm = this.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    if (bm == null) {
        Logger.info("getBatteryStatus: get BatteryManager failed")
        customParams["battery_level"] = "unknown"
        customParams["battery_status"] = "unknown"
        return
    }
    // A capacity of 73 is stored as the string "0.73"; format uses the default locale, so the
    // decimal separator follows the device settings.
    customParams["battery_level"] = "%.2f".format(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100f)
    customParams["battery_status"] = when (bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
        BatteryManager.BATTERY_STATUS_FULL -> "full"
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "unplugged"
        else -> "unknown"
    }
}

internal fun trackUrl(url: String) {
    // Each call launches on a new scope that nothing keeps or cancels, so the request runs
    // detached from any caller lifecycle and its result is never seen.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val trackUrl = URL(url)
            // A non-HTTP URL makes this cast throw, which the outer catch absorbs along with
            // malformed URLs and network errors.
            val conn = trackUrl.openConnection() as HttpURLConnection
            try {
                conn.connect()
                // Opening the input stream forces the request to complete; it throws for HTTP
                // error codes, which the outer catch absorbs.
                conn.inputStream.close()
            } finally {
                // Also closing the error stream releases the connection when the server answered
                // with an error.
                conn.errorStream?.close()
                conn.disconnect()
            }
        } catch (e: Exception) {
            // do nothing.
        }
    }
}
