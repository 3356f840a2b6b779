/*
 * Owns the single process-wide Media3 SimpleCache for video, capped at 300 MiB with
 * least-recently-used eviction, and supplies an HTTP factory and a per-device preload size.
 * getSimpleCache creates the cache lazily with double-checked locking on the volatile field.
 * release hands the old instance to an IO coroutine and clears the field, so the next
 * getSimpleCache call builds a new one.
 */
package com.renteto.feature.video.cache

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import dispatchers.AppDispatchers
import app.common.ui.StoragePaths
import app.util.DevicePerformance
import com.renteto.ParticleApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object VideoCacheManager {
    private const val sMaxCacheSize = 300 * 1024 * 1024L
    const val sCacheFragmentSize = 10 * 1024 * 1024L

    @Volatile
    private var mSimpleCache: SimpleCache? = null

    // cache 目录使用兜底方案
    private fun getCacheDirectory1(): File {
        // Fallback folder is the main path with "1" appended, e.g. .../video-cache1.
        val cacheDirectory = File(getCachePath() + "1")
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectory
    }

    // 获取 cache 目录
    private fun getCacheDirectory(): File {
        val cacheDirectory = File(getCachePath())
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectory
    }

    private fun getCachePath(): String {
        val storagePath = StoragePaths.getCachePath()
        return "$storagePath${File.separator}video-cache"
    }

    fun getSimpleCache(): SimpleCache {
        if (mSimpleCache == null) {
            synchronized(this) {
                if (mSimpleCache == null) {
                    // If building the cache in the main folder throws, for instance because
                    // another SimpleCache already holds that folder, a second one is built in the
                    // fallback folder; an exception there propagates to the caller.
                    mSimpleCache = try {
                        SimpleCache(
                            getCacheDirectory(),
                            LeastRecentlyUsedCacheEvictor(sMaxCacheSize),
                            StandaloneDatabaseProvider(ParticleApplication.getApplication())
                        )
                    } catch (e: Exception) {
                        SimpleCache(
                            getCacheDirectory1(),
                            LeastRecentlyUsedCacheEvictor(sMaxCacheSize),
                            StandaloneDatabaseProvider(ParticleApplication.getApplication())
                        )
                    }
                }
            }
        }
        return mSimpleCache!!
    }

    fun release() {
        mSimpleCache?.let {
            CoroutineScope(AppDispatchers.Io).launch {
                try {
                    it.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Cleared without waiting for the coroutine, so a getSimpleCache call made meanwhile may
        // meet the old instance still holding the main folder and use the fallback.
        mSimpleCache = null
    }

    fun getHttpDataSourceFactory(): DataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            // Redirects that switch between http and https are not followed; connect and read each
            // time out after 8 seconds.
            setAllowCrossProtocolRedirects(false)
            setConnectTimeoutMs(8000)
            setReadTimeoutMs(8000)
        }
    }

    fun getCacheSize(): Long {
        // Preload length per video: 3 MiB (3145728 bytes) on low-end devices, 10 MiB (10485760
        // bytes) otherwise.
        return if (DevicePerformance.lowEnd) {
            3L * 1024 * 1024
        } else {
            10L * 1024 * 1024
        }
    }
}
