/*
 * Runs a cache cleanup at most once every 14 days. run checks and records the last run time in
 * settings, then collects storage stats on the default dispatcher with CacheUsageListener as the
 * callback. The listener cleans the internal and external cache directories only when the reported
 * cache size reaches 400 MB, and tracks a usage event before and after.
 */
package app.misc

import analytics.EventUploader
import app.common.ui.AppStorageStatsCollector
import app.common.ui.SettingsHolder
import app.common.ui.TimedCallback
import com.renteto.ParticleApplication
import com.renteto.feature.video.CacheUtils
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CacheCleanupJob {

    fun run() {
        val lastRunTime = SettingsHolder.getSettings().getLong(0, KEY_CACHE_CLEAN_TIME)
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRunTime < CACHE_CLEAN_INTERVAL) return

        // The time is stored before collection starts, so a collection that fails still waits a
        // full interval.
        SettingsHolder.getSettings().putLong(System.currentTimeMillis(), KEY_CACHE_CLEAN_TIME)

        val app = ParticleApplication.instance
        val listener: TimedCallback = CacheUsageListener()

        app?.let {
            CoroutineScope(AppDispatchers.default).launch {
                AppStorageStatsCollector(it, listener).collect()
            }
        }
    }

    class CacheUsageListener : TimedCallback {
        override fun onUpdate(cacheSize: Long, limitSize: Long, threshold: Long) {
            // Only clean up once the cache has reached 400 MB
            if (cacheSize < 419430400L) return

            // Cache size in units of 100 MB
            val cacheCountUnit = cacheSize / 104857600

            EventUploader.trackMap(
                mapOf("app_cache_usage_start" to cacheCountUnit),
                false
            )

            val app = ParticleApplication.instance

            CacheUtils.safeCleanDirectory(app.cacheDir, listOf("blockcanary"))
            CacheUtils.safeCleanDirectory(app.externalCacheDir, listOf("blockcanary"))

            EventUploader.trackMap(
                mapOf("app_cache_usage" to cacheCountUnit),
                false
            )
        }
    }

    companion object {
        /**
         * 14 days is 1,209,600,000 ms.
         */
        private const val CACHE_CLEAN_INTERVAL = 14 * 24 * 60 * 60 * 1000L
        private const val KEY_CACHE_CLEAN_TIME = "sp_key_cache_clean_time"
    }
}
