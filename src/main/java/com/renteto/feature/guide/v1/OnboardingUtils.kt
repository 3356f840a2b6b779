/*
 * Keeps process-wide onboarding state as mutable flags plus the fetched push sample. It also
 * offers checks used during onboarding: whether the user counts as pre-installed, whether the
 * signed-in user changed, and whether notification permission is granted. The flags are plain vars
 * with no synchronization, and pushSampleData stays null until loadPushSample runs.
 */
package com.renteto.feature.guide.v1

import androidx.core.content.ContextCompat
import app.logging.LogSession
import app.util.PreferenceStore
import app.weather.Location2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import flags.AdFeatureFlag
import com.renteto.data.GlobalDataCache
import com.renteto.data.PushSampleData
import org.json.JSONObject
import config.RemoteConfig
import java.util.Locale

object OnboardingUtils {
    var isAddedPushPermissionPage = false
    var hasAskedFullScreenAlertPermissionInOnboarding = false
    var hasAskedPushPermissionInOnboarding = false
    var hasAskLocationPermission = false
    var hasAskedPushPermission = false
    var isInDeletedAccountSession = false
    /**
     * Null until loadPushSample runs; the push permission view holder copies it into its shared
     * sample when present.
     */
    var pushSampleData: PushSampleData? = null
    var firstDeeplink: String? = null
    var locationForOnboardingPushSampleData: Location2? = null
    /**
     * -1 means no id has been recorded yet; recordFirstUserIdBeforeOnboarding fills it.
     */
    var lastUserId = -1
    var reason = -1

    /**
     * True only when sign-in cannot be skipped, the active user id is above 142684 and
     * hasShownObForNonPreload is set.
     */
    fun isNonPreloadUserForExpNoGuestModeBeyondDay0(): Boolean {
        if (PreferenceStore.getBoolean("can_skip_signin", false)) {
            return false
        }
        return GlobalDataCache.getInstance()
            .activeAccount.userId > 142684 && PreferenceStore.getBoolean(
            "hasShownObForNonPreload",
            false
        )
    }

    fun isNonPreloadUserAndForOBPushSecondTime(): Boolean {
        return !isPreInstallUser()
    }

    var preInstallerList = arrayOf(
        "com.dti.tracfone",
        "com.tmobile.pr.adapt",
        "com.sprint.ce.updater",
        "com.LogiaGroup.LogiaDeck",
        "com.dti.blu",
        "com.dti.uscc",
        "com.claroColombia.contenedor",
        "com.dti.att",
        "com.dti.cricket",
        "com.sec.android.app.samsungapps",
        "com.dti.lenovo.tablet",
        "com.ironsource.appcloud.oobe",
        "com.telcel.contenedor"
    )

    /**
     * Matched against the installer name after lowercasing with Locale.ROOT.
     */
    val preInstallerBlackList = arrayOf(
        "com.android.vending",
        "com.sec.android.easymover",
        "com.samsung.android.scloud",
        "none"
    )

    /**
     * A true remote flag wins; otherwise any installer name that is present and not in the
     * blocklist counts, e.g. "com.dti.att" gives true, while "com.android.vending" or a missing
     * name gives false.
     */
    fun isPreInstallUser(): Boolean {
        // check remote config
        val isPreloadUser = RemoteConfig.PopupConfigStore.getBoolean(
            AdFeatureFlag.OB_PREINSTALL_DEVICE.key,
            AdFeatureFlag.OB_PREINSTALL_DEVICE.defaultValue
        )
        if (isPreloadUser) {
            return true
        }

        // check installer
        val installerName = LogSession.getInstallerName()
        if (installerName.isNullOrEmpty() || preInstallerBlackList.contains(
                installerName.lowercase(Locale.ROOT)
            )
        ) {
            return false
        }
        return true
    }

    fun loadPushSample(apiResult: JSONObject) {
        pushSampleData = PushSampleData.fromJson(apiResult)
    }

    fun recordFirstUserIdBeforeOnboarding() {
        lastUserId = GlobalDataCache.getInstance().activeAccount.userId
    }

    /**
     * False until a positive id was recorded; e.g. recorded 5 and now 9 gives true, while an
     * unrecorded -1 gives false.
     */
    fun isUserIdChangedAfterLogin(): Boolean {
        val currentUserId = GlobalDataCache.getInstance().activeAccount.userId
        return lastUserId > 0 && lastUserId != currentUserId
    }

    /**
     * Below Android 13 this returns false without checking, since POST_NOTIFICATIONS exists only
     * from that API level.
     */
    fun hasPushPermission(context: Context): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    }

    val isAndroid13: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
