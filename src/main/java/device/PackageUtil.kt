package device

import android.content.pm.PackageInfo
import appcontext.AppContextHolder

/** Reads this app's own package information. */
object PackageUtil {

    /** The installed package of this app, or null when there is no context yet or it can't be read. */
    @JvmStatic
    fun getPackageInfo(): PackageInfo? {
        val context = AppContextHolder.getAppCtx() ?: return null
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
    }
}
