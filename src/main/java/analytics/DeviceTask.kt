package analytics

import android.app.ActivityManager
import android.content.Context
import appcontext.AppContextHolder

/**
 * Reports the device's memory (MB) and processor cores as fields of the uploaded user data; run
 * on the IO executor when a session starts.
 */
class DeviceTask : Runnable {
    override fun run() {
        val activityManager =
            AppContextHolder.getAppCtx().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            EventUploader.trackJsonField(memoryInfo.totalMem / (1024L * 1024L), "device_memory_mb")
        }
        EventUploader.trackJsonField(Runtime.getRuntime().availableProcessors(), "cpu_cores")
    }
}
