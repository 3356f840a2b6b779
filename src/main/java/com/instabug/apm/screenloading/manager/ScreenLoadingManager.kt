/*
 * Runs the screen loading feature: public entry points either hand work to the executor or act on
 * the caller's thread, and private run methods build or tear down handlers according to the
 * configuration provider. Starting picks one of two paths from the early current platform value: a
 * repo plus a factory-built handler, or a provider-supplied handler, and each built handler is
 * added to the composite activity callbacks. Stopping unregisters the handlers, clears the repo
 * and UI trace cache, and nulls the fields so a later start rebuilds them. Metrics and time ranges
 * go only to whichever handler is currently set.
 */
package com.instabug.apm.screenloading.manager

import android.content.Context
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.screenloading.handler.CpScreenLoadingHandler
import com.instabug.apm.screenloading.handler.ScreenLoadingHandler
import com.instabug.apm.screenloading.repo.ScreenLoadingRepo
import com.instabug.apm.uitrace.activitycallbacks.CompositeUiTraceActivityCallbacks
import com.instabug.apm.util.ApmLogUtils
import com.instabug.library.factory.Factory
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.settings.SettingsManager
import java.util.concurrent.Executor

class ScreenLoadingManager(
    private val configurationProvider: ApmConfigurationProvider,
    private val executor: Executor,
    private val settingsManager: SettingsManager,
    private val nativeScreenLoadingHandlerFactoryProvider: DependencyProvider<ParameterizedFactory<CpScreenLoadingHandler>>,
    private val cpScreenLoadingHandlerProvider: DependencyProvider<ScreenLoadingHandler>,
    private val compositeApmUiTraceActivityCallbacks: CompositeUiTraceActivityCallbacks,
    private val nativeScreenLoadingRepoFactory: Factory<ScreenLoadingRepo>,
    private val cacheHandler: UiTraceCacheHandler,
    private val logger: InternalLogger,
    private val contextProvider: DependencyProvider<Context?>,
    private val endScreenLoadingValidatorProvider: DependencyProvider<Sanitizer<Unit>>
) : PlaybackButtonSemantics {

    /**
     * Built from the repo by the factory and registered with the activity callbacks; stays null
     * until the repo path starts.
     */
    private var screenLoadingHandler: CpScreenLoadingHandler? = null
    /**
     * Created once and reused across starts; cleared and dropped only on stop.
     */
    private var screenLoadingRepo: ScreenLoadingRepo? = null
    /**
     * Target of endScreenLoading, onTimeRange and onTimeRangeWithId; null until the provider path
     * starts, so those calls do nothing until then.
     */
    private var endScreenLoadingHandler: ScreenLoadingHandler? = null

    /**
     * Runs on the executor: enabled starts the feature, disabled stops it and clears the cache.
     */
    override fun applyConfig() {
        executor.execute { runApplyConfig() }
    }

    override fun startIfEnabled() {
        executor.execute { runStartIfEnabled() }
    }

    /**
     * Runs on the calling thread; the init methods skip work when their field is already set, so
     * repeated starts add no duplicate callbacks.
     */
    override fun startFeature() {
        runCatching {
            if (isCrossPlatform()) {
                initRepo()
            } else {
                initCpHandler()
            }
        }.onFailure {
            ApmLogUtils.logError(logger, "Error while starting ScreenLoading feature", it)
        }
    }

    /**
     * Acts synchronously, unlike onTimeRange, and skips the validator.
     */
    override fun endScreenLoading() {
        endScreenLoadingHandler?.cacheCurrentTrace()
    }

    override fun onEventTimeMetric(componentClass: Class<*>?, eventTimeMetricCapture: EventTimeMetricCapture?) {
        executor.execute { runEventTimeMetric(componentClass, eventTimeMetricCapture) }
    }

    override fun onTimeRange(startTime: Long?, endTime: Long?) {
        executor.execute { runTimeRange(startTime, endTime) }
    }

    /**
     * All three values must be non-null; there is no validator check and no executor hop here.
     */
    override fun onTimeRangeWithId(startTimeNanoSeconds: Long?, endTimeNanoSeconds: Long?, screenLoadingTraceId: Long?) {
        if (startTimeNanoSeconds != null && endTimeNanoSeconds != null && screenLoadingTraceId != null) {
            endScreenLoadingHandler?.reportScreenLoading(startTimeNanoSeconds, endTimeNanoSeconds, screenLoadingTraceId)
        }
    }

    override fun cancelPendingTraces() {
        executor.execute { runCacheAndReset() }
    }

    private fun isCrossPlatform(): Boolean {
        // The context may be null, as the provider type allows.
        return settingsManager.getEarlyCurrentPlatform(contextProvider.provide()) == 2
    }

    private fun isItemValid(): Boolean {
        // The validator is fetched from its provider on every check, and it is given Unit, so the
        // outcome rests on its own state.
        return endScreenLoadingValidatorProvider.provide().isValid(Unit)
    }

    private fun initScreenLoadingHandler(screenLoadingRepo: ScreenLoadingRepo) {
        if (screenLoadingHandler == null) {
            // The handler is registered with the callbacks before it is stored.
            val screenLoadingHandler = nativeScreenLoadingHandlerFactoryProvider.provide().create(screenLoadingRepo).also {
                this.compositeApmUiTraceActivityCallbacks.add(it)
            }
            this.screenLoadingHandler = screenLoadingHandler
        }
    }

    private fun initRepo() {
        if (screenLoadingRepo == null) {
            screenLoadingRepo = nativeScreenLoadingRepoFactory.create()
        }
        // Runs even when the repo already existed, relying on the null guard in
        // initScreenLoadingHandler.
        screenLoadingRepo?.let { initScreenLoadingHandler(it) }
    }

    private fun initCpHandler() {
        if (endScreenLoadingHandler == null) {
            val cpHandler = cpScreenLoadingHandlerProvider.provide()
            compositeApmUiTraceActivityCallbacks.add(cpHandler)
            endScreenLoadingHandler = cpHandler
        }
    }

    /**
     * Unregistering before nulling stops the handler from receiving further activity callbacks.
     */
    private fun disposeHandler() {
        endScreenLoadingHandler?.let { compositeApmUiTraceActivityCallbacks.remove(it) }
        endScreenLoadingHandler = null
    }

    private fun disposeAll() {
        screenLoadingHandler?.let { compositeApmUiTraceActivityCallbacks.remove(it) }
        screenLoadingRepo?.clear()
        screenLoadingHandler = null
        screenLoadingRepo = null
    }

    /**
     * All three steps share one runCatching, so a failure in an earlier step skips the later ones.
     */
    private fun stopFeature() {
        runCatching {
            disposeAll()
            disposeHandler()
            cacheHandler.clear()
        }.onFailure {
            ApmLogUtils.logError(logger, "Error while stopping screenLoading feature", it)
        }
    }

    private fun runCacheAndReset() {
        runCatching {
            // If caching throws, the handler reset is skipped.
            screenLoadingRepo?.cache()
            endScreenLoadingHandler?.reset()
        }.onFailure {
            ApmLogUtils.logError(logger, "An error occurred while caching screenLoading traces", it)
        }
    }

    private fun runEventTimeMetric(componentClass: Class<*>?, eventTimeMetricCapture: EventTimeMetricCapture?) {
        // Events arriving before the repo path has started find a null handler and are dropped.
        if (isItemValid() && componentClass != null && eventTimeMetricCapture != null) {
            screenLoadingHandler?.onEventTimeMetric(componentClass, eventTimeMetricCapture)
        }
    }

    private fun runTimeRange(startTime: Long?, endTime: Long?) {
        if (isItemValid() && startTime != null && endTime != null) {
            endScreenLoadingHandler?.endScreenLoading(startTime, endTime)
        }
    }

    private fun runApplyConfig() {
        if (configurationProvider.isEnabled()) {
            startFeature()
        } else {
            stopFeature()
        }
    }

    /**
     * Unlike runApplyConfig, a disabled configuration leaves running handlers in place.
     */
    private fun runStartIfEnabled() {
        if (configurationProvider.isEnabled()) {
            startFeature()
        }
    }
}
