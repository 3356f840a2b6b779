/*
 * Shared helpers for the video feature, kept in one singleton. Screen size and the set of
 * supported decoder codecs are filled by a single scan on first access. The system UI and
 * orientation helpers find the hosting Activity by unwrapping the given Context, and hideSystemUI
 * saves the previous flags in one shared slot that showSystemUI restores, so hide must come before
 * show. The remaining functions gate actions on the active account, persist per-video playback
 * progress in a named preference store, build draft ids, and format timestamps and durations.
 */
package com.renteto.feature.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.util.SpUtils
import app.util.TimeFormatter
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import app.work3.DisplayUtils
import java.security.MessageDigest
import java.util.Formatter
import java.util.Locale

object VideoUtils {
    const val TAG = "VideoUtils"
    /**
     * Filled only by initHeaders and never cleared; an empty set means the scan has not run or
     * found none of the mapped types.
     */
    private var supportedVideoTypes = mutableSetOf<String>()
    private var supportedVideoTypesString = ""

    /**
     * Maps decoder MIME types to the codec names reported by [getSupportedTypes].
     */
    private val codecMap = mutableMapOf(
        MediaFormat.MIMETYPE_VIDEO_AVC to "h.264",
        MediaFormat.MIMETYPE_VIDEO_HEVC to "h.265",
        MediaFormat.MIMETYPE_VIDEO_VP8 to "vp8",
        MediaFormat.MIMETYPE_VIDEO_VP9 to "vp9",
    ).also {
        // The AV1 MIME constant exists only from Android 10 (Q), so AV1 can be reported only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            it[MediaFormat.MIMETYPE_VIDEO_AV1] = "av1"
        }
    }
    /**
     * The first read of either screen property runs initHeaders, which also performs the codec
     * scan. The cached value is kept until another initHeaders run, whereas
     * getScreenHeight(context) reads the current display metrics on each call.
     */
    val screenHeight get() = if (_screenHeight == 0) initHeaders().let { _screenHeight } else _screenHeight
    val screenWidth get() = if (_screenWidth == 0) initHeaders().let { _screenWidth } else _screenWidth

    private var _screenWidth = 0
    private var _screenHeight = 0

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }



    fun formatTime(time: String?, context: Context): String? {
        // 31536000000 ms = 365 days
        return TimeFormatter.format(time, context, TimeFormatter.TimeFormatStyle.SHORT, 31536000000L)
    }

    /**
     * The bullet separator is added only when both parts are non-blank. For example, location
     * "Paris" and time "2h" give "Paris  •  2h", while a blank location returns the time alone,
     * which may be null.
     */
    fun Context.getLocationAndTimeString(location: String?, date: String?): String? {
        val time = formatTime(date, this)
        return if (location.isNullOrBlank()) {
            time
        } else if (time.isNullOrBlank()) {
            location
        } else {
            "$location  •  $time"
        }
    }

    private fun initHeaders() {
        _screenWidth = DisplayUtils.getScreenWidth()
        _screenHeight = DisplayUtils.getScreenHeight()
        // Only decoders count. The set removes duplicates, so several AVC decoders still yield one
        // "h.264", and MIME types absent from codecMap are ignored.
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.filter {
            !it.isEncoder
        }.forEach { decoder ->
            decoder.supportedTypes.forEach {
                val codecName = codecMap[it]
                if (codecName != null) {
                    supportedVideoTypes.add(codecName)
                }
            }
        }
        // The joined string follows the insertion order of the set, which is the order in which
        // decoders are listed.
        supportedVideoTypesString = supportedVideoTypes.joinToString(",")
    }

    fun getSupportedTypes(): String {
        // If the device has none of the mapped decoders, the set stays empty and each call repeats
        // the full codec scan.
        if (supportedVideoTypes.isEmpty()) {
            initHeaders()
            supportedVideoTypesString = supportedVideoTypes.joinToString(",")
        }
        return supportedVideoTypesString
    }

    /**
     * Returns true only for a non-guest account with a verified email. A guest gets the login
     * screen launched for result with request code 12345, which the calling Activity must match in
     * onActivityResult. An unverified account gets the email verification screen. Both of these
     * cases return false.
     */
    fun checkUserLogin(activity: Activity): Boolean {
        val account = GlobalDataCache.getInstance().activeAccount
        if (account.accountType == ParticleAccount.GUEST_ACCOUNT) {
            activity.startActivityForResult(
                IntentBuilder.buildLogin(
                    "Comment Button",
                    R.string.post_login_hint,
                    SelectLoginChannelFragment.ShowType.BOTTOM
                ),
                12345
            )
            return false
        }
        if (!account.emailVerified) {
            activity.startActivity(IntentBuilder.buildEmailVerification("Comment Button"))
            return false
        }
        return true
    }
    /**
     * Applies the same two checks as checkUserLogin, but without opening any screen.
     */
    fun checkUserLoginWithoutAnyOption(): Boolean {
        val account = GlobalDataCache.getInstance().activeAccount
        if (account.accountType == ParticleAccount.GUEST_ACCOUNT) {
            return false
        }
        if (!account.emailVerified) {
            return false
        }
        return true
    }

    /**
     * Holds the flags saved by hideSystemUI for showSystemUI. There is one slot for the whole
     * process, so a second hide before show overwrites it with already-hidden flags.
     */
    private var SYSTEM_UI = 0
    fun getWindow(context: Context?): Window? {
        return if (scanForActivity(context) != null) {
            scanForActivity(context)?.window
        } else if (scanForActivity(context) != null) {
            scanForActivity(context)?.window
        } else {
            null
        }
    }

    @SuppressLint("NewApi")
    fun hideSystemUI(context: Context?) {
        // The current flags are captured before being overwritten so showSystemUI can restore
        // them; if no Activity is reachable, 0 is saved.
        SYSTEM_UI = getWindow(context)?.decorView?.systemUiVisibility ?: 0
        // Content lays out behind both bars and both bars hide. Sticky immersive mode lets a swipe
        // reveal the bars briefly without clearing these flags.
        getWindow(context)?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }

    @SuppressLint("NewApi")
    fun showSystemUI(context: Context?) {
        getWindow(context)?.decorView?.systemUiVisibility = SYSTEM_UI
    }

    /**
     * Does nothing when the Context does not lead to an Activity.
     */
    fun setRequestedOrientation(context: Context?, orientation: Int) {
        if (scanForActivity(context) != null) {
            scanForActivity(context)?.requestedOrientation = orientation
        } else if (scanForActivity(context) != null) {
            scanForActivity(context)?.requestedOrientation = orientation
        }
    }

    @SuppressLint("RestrictedApi")
    fun showStatusBar(context: Context?) {
        // Both status bar helpers act only when AbsPlayerView.sHasToolBar is set, and they toggle
        // the window's FLAG_FULLSCREEN.
        if (AbsPlayerView.sHasToolBar) {
            getWindow(context)?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    @SuppressLint("RestrictedApi")
    fun hideStatusBar(context: Context?) {
        if (AbsPlayerView.sHasToolBar) {
            getWindow(context)?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Follows baseContext through the ContextWrapper chain until an Activity appears. A chain that
     * ends in a non-wrapper context, as an application context's does, yields null.
     */
    fun scanForActivity(context: Context?): Activity? {
        return when (context) {
            null -> null
            is Activity -> context
            is ContextWrapper -> scanForActivity(context.baseContext)
            else -> null
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by name at run time and returns it
        // in pixels.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Names the preference store for progress entries. Each key is "newVersion:" plus the url's
     * string form, so a null url maps to "newVersion:null".
     */
    private const val SP_PROGRESS = "NATIVE_VIDEO_PROGRESS"

    /**
     * 获取指定 video 的观看进度
     */
    fun getSavedProgress(context: Context, url: Any?): Long {
        val sp = SpUtils.getInstanceWithAppContext(SP_PROGRESS)
        return sp.getLong(0, "newVersion:$url")
    }
    /**
     * 保存指定 video 的观看进度，不足 5 秒时记为 0
     */
    fun saveProgress(context: Context, url: Any?, progress: Long) {
        val sp = SpUtils.getInstanceWithAppContext(SP_PROGRESS)
        // For example, 4999 ms is stored as 0, while 5000 ms is stored unchanged; the key prefix
        // must match getSavedProgress.
        sp.putLong(if (progress < 5000) 0L else progress, "newVersion:$url")
    }

    /**
     * 清除保存的播放进度
     */
    fun clearSavedProgress(context: Context, url: Any?) {
        // A null url wipes every saved progress in the store. Otherwise only that video's entry is
        // overwritten with 0 rather than removed.
        if (url == null) {
            val sp = SpUtils.getInstanceWithAppContext(SP_PROGRESS)
            sp.clearAll()
        } else {
            val sp = SpUtils.getInstanceWithAppContext(SP_PROGRESS)
            sp.putLong(0, "newVersion:$url")
        }
    }
    fun genVideoDraftId(): String {
        // Each id is the current epoch milliseconds, an underscore, and the hex MD5 of the active
        // user's id, so ids from the same user differ only in the timestamp.
        val digest = MessageDigest.getInstance("MD5")
            .digest(GlobalDataCache.getInstance().activeAccount.userId.toString().toByteArray(Charsets.UTF_8))
        // hex-encode the MD5 digest of the user id
        val hexDigits = "0123456789abcdef".toCharArray()
        // MD5 yields 16 bytes at two hex characters each, giving 32 characters.
        val chars = CharArray(digest.size shl 1)
        var index = 0
        for (b in digest) {
            // toInt sign-extends negative bytes, so masking keeps only the nibble. For example,
            // byte 0xAB is -85; shr 4 gives -6, and masking with 0xf gives 10, which is 'a', while
            // the low nibble gives 11, which is 'b'.
            chars[index++] = hexDigits[b.toInt() shr 4 and 0xf]
            chars[index++] = hexDigits[b.toInt() and 0xf]
        }
        return System.currentTimeMillis().toString() + "_" + String(chars)
    }

    fun stringForTime(timeMs: Long): String {
        // only durations shorter than one day are formatted
        if (timeMs <= 0 || timeMs >= 86_400_000L) {
            return "00:00"
        }
        // For example, 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s and formats as
        // "1:02:05". 65,000 ms has no hours and gives "01:05".
        val totalSeconds = timeMs / 1000
        val seconds = (totalSeconds % 60).toInt()
        val minutes = (totalSeconds / 60 % 60).toInt()
        val hours = (totalSeconds / 3600).toInt()
        val stringBuilder = StringBuilder()
        // Digits are rendered according to the default locale.
        val mFormatter = Formatter(stringBuilder, Locale.getDefault())
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }


}
