/*
 * Serves session settings (rate, enabled flag, timeout, start time, maximum duration) from a
 * DataStore through an atomic in-memory cache. A coroutine launched at construction collects the
 * store's data and overwrites the cache on every emission. getConfig blocks on the first stored
 * value only while that cache is still empty. saveConfig writes through updateData, and the
 * collector then carries the new value into the cache.
 */
package di.providers

import annotations.Background
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rb.ContentCacheStore
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class SessionConfigStore(
    @Background private val backgroundDispatcher: CoroutineContext,
    private val timeProvider: ContentCacheStore,
    private val configStore: DataStore<SessionConfig>
) : SessionConfigSource {
    /**
     * Null until either the collector or the first blocking read fills it; once set it is only
     * replaced by later emissions, never cleared.
     */
    private val cachedConfig = AtomicReference<SessionConfig?>()
    init {
        CoroutineScope(backgroundDispatcher).launch {
            configStore.data.collect { config ->
                cachedConfig.set(config)
            }
        }
    }

    override fun getRate(): Double? = getConfig().rate

    override fun isSessionValid(): Boolean {
        val initializedAt = getConfig().startedAt
        val sessionTimeout = getConfig().timeoutSeconds
        return if (initializedAt == null || sessionTimeout == null) {
            true
        } else {
            // Returns true once elapsed reaches the timeout; for example, started at 1000, now
            // 4000 and timeout 3 seconds gives 3000 >= 3000, so true.
            timeProvider.now().millis - initializedAt >= sessionTimeout * 1000L
        }
    }

    override fun isEnabled(): Boolean? = getConfig().enabled

    override suspend fun saveConfig(config: SessionConfig) {
        try {
            configStore.updateData {
                config
            }
        } catch (ioe: IOException) {
            // An IOException from the write is caught and not rethrown, so the caller sees no
            // failure and the cache keeps its earlier value.
            ioe.toString()
        }
    }

    override fun getMaxSessionDuration(): Int? = getConfig().maxSessionDuration

    private fun getConfig(): SessionConfig {
        // Only calls made while the cache is empty block the calling thread; if the collector
        // fills the cache first, compareAndSet fails and the loop exits.
        if (cachedConfig.get() == null) {
            // trigger loading a value
            val value = runBlocking {
                configStore.data.first()
            }
            // atomically set the cache if it was still null
            while (!cachedConfig.compareAndSet(null, value) && cachedConfig.get() == null) {
                // wait
            }
        }

        return cachedConfig.get()!!
    }
}
