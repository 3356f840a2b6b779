/*
 * Keeps a cache of feature flags by running each add, delete, clear and trim as a task under the
 * one executor key "ff_executor", off the caller's thread. Each helper first reads the configs
 * provider's mode, and mode 0 only logs and leaves the database alone. A read goes through that
 * same key, and the caller waits for its result.
 */
package com.instabug.library.featuresflags.managers

import com.instabug.library.featuresflags.caching.a as FeatureFlagsDbManager
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
import com.instabug.library.featuresflags.managers.a as FeatureFlagsManagerContract
import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.util.extenstions.f as LoggingExtensions
import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Callable

internal class FeatureFlagsManager(private val configsProvider: FeatureFlagsConfigsProvider, private val featuresFlagDBManager: FeatureFlagsDbManager, private val executor: OrderedExecutorService) : FeatureFlagsManagerContract {

    companion object {
        private const val FF_EXECUTOR = "ff_executor"

        // mode 0 means feature flags are disabled by the backend
        private fun addFlagsToCache(manager: FeatureFlagsManager, ibgFeatureFlags: Array<out IBGFeatureFlag>) {
            when (manager.configsProvider.mode) {
                0 -> LoggingExtensions.a("Feature flags mode is disabled from BE", "IBG-Core", false)
                else -> {
                    // mapNotNull lets one bad flag be skipped while the others in the same call
                    // are still saved.
                    ibgFeatureFlags.mapNotNull { featureFlag ->
                        if (featureFlag.key.trim().length > 70 || featureFlag.value?.trim()?.length?.let { it > 70 } == true) {
                            LoggingExtensions.a("Feature Flag %1s wasn’t added. Max allowed key/value characters limit is 70 characters.".format(featureFlag.key), null, "IBG-Core")
                            return@mapNotNull null
                        }
                        // This runs after the length check, so a key of only spaces fails here
                        // rather than above.
                        if (featureFlag.key.trim().isEmpty()) {
                            LoggingExtensions.a("Feature Flag with empty key wasn’t added.", null, "IBG-Core")
                            null
                        } else
                            featureFlag.copy(key = featureFlag.key.trim(), value = featureFlag.value?.trim())
                    }.takeIf {
                        // When every flag was dropped, neither the insert nor the trim runs.
                        it.isNotEmpty()
                    }?.let {
                        manager.featuresFlagDBManager.a(*it.toTypedArray())
                        // The trim follows the insert so that new flags count toward storeLimit
                        // within the same task.
                        manager.featuresFlagDBManager.trimToLimit(manager.configsProvider.storeLimit)
                    }

                }
            }
        }

        /**
         * Keys are trimmed before deletion to match the trimmed keys that the add path stores.
         */
        private fun deleteFlagsFromCache(manager: FeatureFlagsManager, featuresFlags: Array<out String>) {
            when (manager.configsProvider.mode) {
                0 -> LoggingExtensions.a("Feature flags mode is disabled from BE", "IBG-Core", false)
                else -> manager.featuresFlagDBManager.a(featuresFlags.map { it.trim() })
            }
        }

        private fun clearCache(manager: FeatureFlagsManager) {
            when (manager.configsProvider.mode) {
                0 -> LoggingExtensions.a("Feature flags mode is disabled from BE", "IBG-Core", false)
                else -> manager.featuresFlagDBManager.deleteAll()

            }
        }

        /**
         * Returns null in mode 0 without reading the database; otherwise returns the database
         * result for the sample rate, cast to a list.
         */
        private fun getFlagsFromCache(manager: FeatureFlagsManager, sessionSampleRate: Float): List<IBGFeatureFlag>? {
            return when (manager.configsProvider.mode) {
                0 -> {
                    LoggingExtensions.a("Feature flags mode is disabled from BE", "IBG-Core", false)
                    null
                }
                else -> {
                    manager.featuresFlagDBManager.a(sessionSampleRate) as List<IBGFeatureFlag>?
                }
            }
        }


        private fun trimCacheToLimit(manager: FeatureFlagsManager) {
            when (manager.configsProvider.mode) {
                0 -> LoggingExtensions.a("Feature flags mode is disabled from BE", "IBG-Core", false)
                else -> manager.featuresFlagDBManager.trimToLimit(manager.configsProvider.storeLimit)
            }
        }
    }

    override fun a(vararg ibgFeatureFlags: IBGFeatureFlag) {
        executor.execute(FF_EXECUTOR) { addFlagsToCache(this, ibgFeatureFlags) }

    }

    override fun b() {
        executor.execute(FF_EXECUTOR) { trimCacheToLimit(this) }
    }

    override fun a(vararg featuresFlags: String) {
        executor.execute(FF_EXECUTOR) { deleteFlagsFromCache(this, featuresFlags) }
    }

    override fun a() {
        executor.execute(FF_EXECUTOR) { clearCache(this) }
    }

    /**
     * Future.get blocks the calling thread until the queued read has run, and any exception thrown
     * inside the task comes out wrapped in ExecutionException.
     */
    override fun a(sessionSampleRate: Float): List<IBGFeatureFlag>? {
        return executor.submit(FF_EXECUTOR, Callable {
            getFlagsFromCache(this, sessionSampleRate)
        }).get()
    }


}
