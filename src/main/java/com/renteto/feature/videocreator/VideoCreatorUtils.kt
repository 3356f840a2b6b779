/*
 * Decides what creator features the current user may use, based on the media info held in
 * GlobalDataCache, and can register the user as a creator over the network. A user counts as a
 * creator when the cached media info has a mediaId that is neither null nor "0". The other checks
 * add a guest-account test, an Android version gate and a locale gate on top of that.
 * checkNeedRegisterAsNewCreator returns at once for creators. Otherwise it starts a coroutine that
 * requests upload permission, caches the returned media info and then runs the callback.
 */
package com.renteto.feature.videocreator

import dispatchers.AppDispatchers
import android.os.Build
import app.coroutine.launchWithErrorHandler
import app.util.PreferenceStore
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.model.MediaInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.config2.LocaleManager

object VideoCreatorUtils {
    /**
     * Locale.US keeps the digits of the yyyy-MM-dd strings ASCII whatever the device locale is.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    fun isCreator(): Boolean {
        // A mediaId of "0" is treated the same as a missing one, so such a user is not a creator.
        return getMediaId() != null && getMediaId() != "0"
    }
    private fun getMediaInfo(): MediaInfo? {
        return GlobalDataCache.getInstance().getMediaInfo()
    }
    private fun getMediaId(): String? {
        return getMediaInfo()?.mediaId
    }
    private suspend fun registerAsNewCreator(source: String) {
        val updatedMediaInfo = NBService.service.addUploadVideoPermission()
        // A null response skips both the event report and the cache update, so isCreator stays
        // false.
        updatedMediaInfo ?: return
        VideoTrackHelper.reportNewCreator(source)
        // Storing the returned media info is what makes later isCreator calls return true without
        // another request.
        GlobalDataCache.getInstance().setMediaInfo(updatedMediaInfo)
    }
    /**
     * Registers the current user as a creator unless already one, then calls [onFinished].
     */
    @JvmStatic
    fun checkNeedRegisterAsNewCreator(
        scope: CoroutineScope? = null,
        source: String,
        runOnMain: Boolean = false,
        onFinished: () -> Unit
    ) {
        // For an existing creator the callback runs synchronously on the caller's thread and no
        // request is made.
        if (isCreator()) {
            onFinished();
            return
        }
        (scope ?: CoroutineScope(AppDispatchers.io)).launchWithErrorHandler(null) {
            registerAsNewCreator(source)
            // When runOnMain is false, the callback runs on the coroutine's own dispatcher, which
            // is IO when no scope was passed.
            if (runOnMain) {
                withContext(AppDispatchers.main) {
                    onFinished()
                }
            } else {
                onFinished()
            }
        }
    }
    @JvmStatic
    fun canUploadVideo(): Boolean {
        return isCreator()
    }
    @JvmStatic
    fun canRepost(): Boolean {
        // Reposting needs no creator status, only the UGC entrance and a non-guest account.
        return hasVideoUgcEntrance() && !GlobalDataCache.getInstance().getActiveAccount().isGuestAccount
    }
    @JvmStatic
    fun canUploadShortPost(): Boolean {
        // The checks run in a fixed order: a creator is allowed even on a guest account, other
        // guests are refused, and everyone else depends on the "short_post" preference, which
        // defaults to false.
        if (isCreator()) {
            return true
        }
        if (GlobalDataCache.getInstance().getActiveAccount().isGuestAccount) {
            return false
        }
        return PreferenceStore.getBoolean(
            "short_post", false
        )
    }
    @JvmStatic
    fun canShowCreatorFeature(): Boolean {
        return isCreator() && hasVideoUgcEntrance()
    }
    @JvmStatic
    fun hasVideoUgcEntrance(): Boolean {
        // Requires Android 10 (API 29) or later and a locale that LocaleManager reports as
        // supported.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && LocaleManager.getInstance().isSupportedLocale())
    }
    fun getTodayStr(): String {
        val today = Date(System.currentTimeMillis())
        return DATE_FORMAT.format(today)
    }
    fun get28DaysAgoStr(): String {
        // 28 * 86400000L = 2,419,200,000 ms, which is above Int.MAX_VALUE, so the L suffix keeps
        // the multiplication in Long.
        val pastDate = Date(System.currentTimeMillis() - 28 * 86400000L)
        return DATE_FORMAT.format(pastDate)
    }
}
