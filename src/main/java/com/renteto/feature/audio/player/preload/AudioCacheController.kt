/*
 * Keeps one process-wide Media3 SimpleCache on disk in an "audio_cache" folder under the app files
 * path, evicting least recently used content past 100 MB. getCache hands back the stored instance
 * or builds one through createCache, which uses double-checked locking on mSimpleCache. release
 * frees the cache and clears both references, so the next getCache builds a fresh one.
 */
package com.renteto.feature.audio.player.preload

import app.common.ui.StoragePaths
import com.renteto.ParticleApplication
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object AudioCacheController {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; past this total the evictor removes the least
     * recently used content.
     */
    private const val MAX_CACHE_SIZE = (100 * 1024 * 1024L)
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, handed to the preload worker along with the cache.
     */
    const val fragmentSize = 2 * 1024 * 1024L
    private val cacheDir = StoragePaths.getFilesPath() + File.separator + "audio_cache"

    @Volatile
    private var mSimpleCache: SimpleCache? = null
    private var cacheInstance: Cache? = null

    fun getCache(): Cache {
        var cache = cacheInstance
        if (cache == null) {
            cache = createCache()
            cacheInstance = cache
        }
        return cache
    }

    private fun createCache(): SimpleCache {
        if (mSimpleCache == null) {
            synchronized(this) {
                // Checked again under the lock so a thread that waited does not open a second
                // cache over the same folder.
                if (mSimpleCache == null) {
                    val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE)
                    mSimpleCache = SimpleCache(
                        File(cacheDir), evictor, StandaloneDatabaseProvider(ParticleApplication.getApplication())
                    )
                }
            }
        }
        return mSimpleCache!!
    }

    /**
     * Both fields are cleared, so after release the next getCache call creates a new SimpleCache.
     */
    fun release() {
        if (cacheInstance != null) {
            cacheInstance!!.release()
            cacheInstance = null
        }
        mSimpleCache = null
    }
}
