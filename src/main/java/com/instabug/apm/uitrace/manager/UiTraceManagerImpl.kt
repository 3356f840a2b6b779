/*
 * Wires UI trace activity callbacks into a shared composite based on the feature flag, the tracing
 * permission and whether the app runs cross-platform. initialize and onFeatureStateChanged choose
 * what to start: a custom callback on cross-platform, plus a handler on cross-platform or a plain
 * activity callback on native. Started callbacks are kept in two nullable fields and registered
 * with the composite. Disabling the feature stops both and empties the repository. endAllTraces
 * saves a snapshot of the current activity into the repository on the executor.
 */
package com.instabug.apm.uitrace.manager

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.activitycallbacks.CompositeUiTraceActivityCallbacks
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallback
import com.instabug.apm.uitrace.handler.UiTraceHandler
import com.instabug.apm.uitrace.repo.UiTraceRepository
import com.instabug.apm.uitrace.util.snapshot
import com.instabug.apm.util.safeExecuteAndLog
import com.instabug.apm.util.device.DeviceStateProvider
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.InstabugInternalTrackingDelegate

import android.content.Context

import java.util.concurrent.Executor

/**
 * Each DependencyProvider is invoked and cast at the point of use, so a wrong type throws
 * ClassCastException; inside initialize and onFeatureStateChanged, safeExecuteAndLog logs that
 * failure instead of propagating it.
 */
class UiTraceManagerImpl(
    private val compositeApmUiTraceActivityCallbacks: CompositeUiTraceActivityCallbacks,
    private val nativeAutomaticUiTraceHandlerProvider: DependencyProvider,
    private val cpAutomaticUiTraceHandlerProvider: DependencyProvider,
    private val customUiTracesHandlerActivityCallbacksProvider: DependencyProvider,
    private val configurationProvider: ApmConfigurationProvider,
    private val executor: Executor,
    private val repo: UiTraceRepository,
    private val internalTrackingDelegate: InstabugInternalTrackingDelegate,
    private val deviceStateProvider: DeviceStateProvider,
    private val settingsManager: SettingsManager,
    private val logger: InternalLogger,
    private val contextProvider: DependencyProvider,
) : UiTraceManager {

    /**
     * Set only on the cross-platform path, and also registered in the composite; endUiTrace
     * forwards to it, so trace ends are dropped while it is null.
     */
    private var uiTraceHandler: UiTraceHandler? = null
    /**
     * Set only on the native path; null means no native callback is listening, and the null check
     * keeps a repeated initialize from starting a second one.
     */
    private var uiTraceCallback: UiTraceActivityCallback? = null

    /**
     * Runs on the calling thread; startUiTraces is the variant that moves this onto the executor.
     */
    override fun initialize() = safeExecuteAndLog(logger, "Error while initializing Ui traces feature") {
        // The custom activity callback is started independently of whether the feature is enabled
        if (isRunningOnCrossPlatform() && configurationProvider.isTracingAllowed()) {
            provideCustomCallback()?.let { customCallback ->
                startActivityCallback(customCallback)
            }
        }

        if (configurationProvider.isFeatureEnabled()) {
            initActivityCallbackForAppropriateRuntime()
        }

    }

    /**
     * Starts listening before registering with the composite, and returns the same callback so
     * callers can assign the result to a field.
     */
    private fun startActivityCallback(activityCallback: UiTraceActivityCallback) = activityCallback.also {
        it.startListening()
        compositeApmUiTraceActivityCallbacks.add(it)
    }

    /**
     * Mirrors startActivityCallback: it stops listening first, then unregisters.
     */
    private fun stopActivityCallback(activityCallback: UiTraceActivityCallback) = activityCallback.also {
        it.stopListening()
        compositeApmUiTraceActivityCallbacks.remove(it)
    }

    private fun clearActivityCallback() {
        uiTraceCallback?.let {
            stopActivityCallback(it)
        }
        uiTraceCallback = null
    }

    /**
     * UiTraceHandler is itself a UiTraceActivityCallback, so the handler is stopped and
     * unregistered like any other callback.
     */
    private fun clearUiTraceHandler() {
        uiTraceHandler?.let {
            stopActivityCallback(it)
        }
        uiTraceHandler = null
    }


    /**
     * The nullable cast lets the provider return null, and callers then skip the custom callback
     * entirely.
     */
    private fun provideCustomCallback() =
        customUiTracesHandlerActivityCallbacksProvider.invoke() as UiTraceActivityCallback?


    override fun endUiTrace(traceName: String, elapsedTimeMicro: Long, startTimeMicro: Long) = uiTraceHandler?.endTrace(traceName, elapsedTimeMicro, startTimeMicro) ?: Unit


    /**
     * The timestamp is taken on the caller's thread before queuing, so the snapshot records when
     * endAllTraces was called, not when the executor runs it.
     */
    override fun endAllTraces() {
        val timestamp = currentTimeMicros()
        executor.execute {
            endAllUiTracesAt(timestamp)
        }
    }

    override fun startUiTraces() = executor.execute {
        initialize()
    }

    override fun onFeatureStateChanged() = executor.execute {
        safeExecuteAndLog(
            logger, "Error while handling UiTrace feature state changed"
        ) {
            // Runtime callbacks are applied first; the custom callback is then started or stopped
            // using the same cross-platform and tracing check as initialize, independent of the
            // feature flag.
            applyFeatureStateChanges()
            provideCustomCallback()?.let { customCallback ->
                if (isRunningOnCrossPlatform() && configurationProvider.isTracingAllowed()) {
                    startActivityCallback(customCallback)
                } else {
                    stopActivityCallback(customCallback)
                }
            }
        }
    }

    /**
     * Takes its handler from cpAutomaticUiTraceHandlerProvider; the null check makes repeated
     * calls a no-op until clearUiTraceHandler resets the field.
     */
    private fun initHandlerForNativeTraces() {
        if (uiTraceHandler == null) {
            uiTraceHandler = (cpAutomaticUiTraceHandlerProvider.invoke() as UiTraceHandler).also {
                startActivityCallback(it)
            }
        }
    }

    private fun initActivityCallback() {
        if (uiTraceCallback == null) {
            uiTraceCallback =
                startActivityCallback(nativeAutomaticUiTraceHandlerProvider.invoke() as UiTraceActivityCallback)
        }
    }

    private fun initActivityCallbackForAppropriateRuntime() {
        // Cross-platform gets the cross-platform handler, which endUiTrace uses; native gets the
        // native callback.
        if (isRunningOnCrossPlatform()) {
            initHandlerForNativeTraces()
        } else {
            initActivityCallback()
        }
    }

    /**
     * Reads the platform stored in settings, using the context from contextProvider; only the
     * value 2 selects the cross-platform paths in this class.
     */
    private fun isRunningOnCrossPlatform() =
        settingsManager.getEarlyCurrentPlatform(contextProvider.invoke() as Context) == 2


    // Saves a snapshot of the current activity taken at the given timestamp
    private fun endAllUiTracesAt(timestampMicro: Long) {
        safeExecuteAndLog(logger, "An error occurred while ending all UiTraces") {
            // If there is no current activity, nothing is saved.
            internalTrackingDelegate.currentActivity?.let { currentActivity ->
                repo.save(
                    currentActivity.snapshot(
                        deviceStateProvider,
                        timestampMicro
                    )
                )
            }
        }
    }

    /**
     * Enabling installs callbacks and then flushes queued traces; disabling stops every runtime
     * callback and discards the queued traces.
     */
    private fun applyFeatureStateChanges() {
        if (configurationProvider.isFeatureEnabled()) {
            initActivityCallbackForAppropriateRuntime()
            flushPendingTraces()
        } else {
            teardown()
        }
    }

    private fun teardown() {
        clearActivityCallback()
        clearUiTraceHandler()
        clearAllPendingTraces()
    }

    /**
     * takeUnless yields null in legacy mode, so the flush is skipped and the call returns null.
     */
    private fun flushPendingTraces() =
        repo.takeUnless { configurationProvider.isLegacyMode() }?.flush()

    private fun clearAllPendingTraces() {
        repo.clear()
    }

    private fun currentTimeMicros(): Long {
        val timeMetric = EventTimeMetricCapture()
        // Both values come from one capture: cross-platform uses microTime, and native uses
        // timeStampMicro.
        return if (isRunningOnCrossPlatform()) timeMetric.microTime else timeMetric.timeStampMicro
    }


}
