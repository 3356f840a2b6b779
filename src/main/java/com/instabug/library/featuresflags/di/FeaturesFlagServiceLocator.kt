/*
 * Lazily builds the feature-flag services and caches each under the string form of its contract
 * class, held only through a WeakReference. A getter returns the cached instance while it is still
 * reachable; once it has been collected, the next call builds and caches a fresh one. The manager
 * pulls in the configs provider and database cache, and the configs handler pulls in the provider
 * and manager, through these same getters. Every getter synchronizes on this object, and the lock
 * is reentrant, so these nested calls do not deadlock.
 */
package com.instabug.library.featuresflags.di

import com.instabug.library.featuresflags.caching.FeatureFlagsDbCache
import com.instabug.library.featuresflags.caching.FeatureFlagsDbManager
import com.instabug.library.featuresflags.configs.CorePrefFeatureFlagsConfigs
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigHandler
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigHandlerImpl
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
import com.instabug.library.featuresflags.managers.FeatureFlagsManager
import com.instabug.library.featuresflags.managers.FeatureFlagsManagerContract
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

/**
 * The service locator object that contains the dependencies of the feature flags service library.
 */
internal object FeaturesFlagServiceLocator {

    //  Feature flags map
    private val featureFlagObjectMap: MutableMap<String, WeakReference<Any>> =
        LinkedHashMap()

    @JvmStatic
    @Synchronized
    fun getFeatureFlagsManager(): FeatureFlagsManagerContract {
        FeatureFlagsManagerContract::class.toString().let {
            return (getIfKeyRefExist(it) as FeatureFlagsManagerContract?) ?: FeatureFlagsManager(
                getFeaturesFlagsConfigsProvider(),
                getFeaturesFlagDBManager(),
                PoolProvider.getInstance().orderedExecutor
            ).also { value ->
                saveRefValues(it, value)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun getFeaturesFlagDBManager(): FeatureFlagsDbManager {
        FeatureFlagsDbManager::class.toString().let {
            return (getIfKeyRefExist(it) as FeatureFlagsDbManager?) ?: kotlin.run {
                // Any exception from obtaining the database is swallowed and the cache is built
                // with a null manager whose operations do nothing; that cache is stored like any
                // other, so later calls reuse it while it stays reachable or until reset.
                var manager: IBGDbManager? = try {
                    IBGDbManager.getInstance()
                } catch (e: Exception) {
                    null
                }
                // This return exits getFeaturesFlagDBManager itself, not only the run block.
                return FeatureFlagsDbCache(manager).also { cache ->
                    saveRefValues(it, cache)
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun getFeaturesFlagsConfigsHandler(): FeatureFlagsConfigHandler {
        FeatureFlagsConfigHandler::class.toString().let {
            return (getIfKeyRefExist(it) as FeatureFlagsConfigHandler?)
                ?: FeatureFlagsConfigHandlerImpl(
                    getFeaturesFlagsConfigsProvider(),
                    getFeatureFlagsManager()
                ).also { value ->
                    saveRefValues(it, value)
                }
        }
    }

    @JvmStatic
    @Synchronized
    fun getFeaturesFlagsConfigsProvider(): FeatureFlagsConfigsProvider {
        FeatureFlagsConfigsProvider::class.toString().let {
            return (getIfKeyRefExist(it) as FeatureFlagsConfigsProvider?)
                ?: CorePrefFeatureFlagsConfigs().also { value ->
                    saveRefValues(it, value)
                }
        }
    }

    /**
     * Yields null both for a key never saved and for one whose instance has been
     * garbage-collected.
     */
    private fun getIfKeyRefExist(ref: String): Any? = featureFlagObjectMap[ref]?.get()

    /**
     * Replaces any earlier, possibly cleared, reference under the same key.
     */
    private fun saveRefValues(ref: String, value: Any): Unit { featureFlagObjectMap[ref] = WeakReference(value) }

    /**
     * Clears all cached feature flags dependencies.
     */
    @Synchronized
    fun reset() {
        // Synchronized like the getters; previously handed-out instances stay in use by
        // their holders.
        featureFlagObjectMap.clear()
    }
}
