package com.renteto.feature.home.util

import android.content.Context
import android.content.pm.PackageManager
import appcontext.AppContextHolder

/** Looks up other apps on the device: whether one is installed and enabled. */
object AppScanUtil {
    /** The full app, which the lite build defers its pushes to when both are installed. */
    private const val FULL_APP_PACKAGE = "com.particlenews.dalnelin"

    @JvmStatic
    fun isAppInstalledAndEnabled(packageName: String): Boolean {
        return isAppInstalledAndEnabled(AppContextHolder.context, packageName)
    }

    private fun isAppInstalledAndEnabled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isNbInstalledForLite(context: Context): Boolean {
        return context.packageName != FULL_APP_PACKAGE && isAppInstalledAndEnabled(context, FULL_APP_PACKAGE)
    }

    /** Whether the full app can post notifications: installed, enabled and not blocked. */
    @JvmStatic
    fun isNBPushEnabled(context: Context): Boolean {
        if (!isAppInstalledAndEnabled(context, FULL_APP_PACKAGE)) {
            return false
        }
        return context.packageManager.getApplicationEnabledSetting(FULL_APP_PACKAGE) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
    }
}
