/*
 * Tells whether code runs in the app's main process by comparing the current process name with the
 * package name. The answer is cached in cachedMainProcess after the first read.
 */
package app.common.ui

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.renteto.ParticleApplication

/**
 * Util methods for process interactions
 */
object ProcessUtils {

    @JvmField
    var cachedMainProcess: Boolean? = null

    @JvmStatic
    val isMainProcess: Boolean
        get() {
            cachedMainProcess ?: run {
                // An empty name, as when the lookup fails, counts as the main process.
                cachedMainProcess = TextUtils.isEmpty(currentProcessName) || currentProcessName == ParticleApplication.instance.packageName
            }
            return cachedMainProcess ?: false
        }

    @JvmStatic
    val currentProcessName: String
        get() {
            // Before API 28 the name comes from matching this pid among the running app processes,
            // and it stays empty if none match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName()
            }
            val pid = Process.myPid()
            val activityManager = (ParticleApplication.instance?.applicationContext?.getSystemService(
                Context.ACTIVITY_SERVICE
            ) ?: return "") as ActivityManager
            var processName = ""
            activityManager.runningAppProcesses?.forEach {
                if (it.pid == pid) {
                    processName = it.processName
                }
            }
            return processName
        }
}
