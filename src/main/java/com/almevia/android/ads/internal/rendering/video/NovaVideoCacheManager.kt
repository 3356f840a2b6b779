package com.almevia.android.ads.internal.rendering.video

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Manages the lifecycle of the shared video cache.
 * Cache size is limited to 100MB.
 */
object NovaVideoCacheManager {
    private const val MAX_BYTES = 100L * 1024 * 1024
    private const val DIR_NAME = "nova-sdk-video"

    @Volatile
    private var mSimpleCache: SimpleCache? = null

    private var mReleaseJob: Job? = null

    private fun getCacheDirectory(context: Context): File {
        // Falls back to internal cache storage when external storage is unavailable.
        val root = context.externalCacheDir ?: context.cacheDir
        val cacheDir = File(root, DIR_NAME)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the cache exists, and the
     * second check inside stops two threads from creating two caches on the same directory.
     */
    fun getSimpleCache(context: Context): SimpleCache {
        return mSimpleCache ?: synchronized(this) {
            mReleaseJob?.let { runBlocking { it.join() } }
            mSimpleCache ?: SimpleCache(
                getCacheDirectory(context),
                LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                StandaloneDatabaseProvider(context)
            ).also { mSimpleCache = it }
        }
    }

    fun release() {
        // Release runs on the IO dispatcher, and the field is cleared at once so the next
        // getSimpleCache call builds a new cache once this release has finished.
        synchronized(this) {
            mSimpleCache?.let { cache ->
                mReleaseJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        cache.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            mSimpleCache = null
        }
    }
}
