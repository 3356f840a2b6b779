package app.appinfo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Reads this app's ApplicationInfo with its manifest meta-data; null when the package manager
 * cannot give it.
 */
object AppInfoLoader {
    @JvmStatic
    fun loadApplicationInfo(context: Context): ApplicationInfo? =
        try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
