/*
 * Counts succeeded and failed network requests in a NetworkDiagnosticsWrapper that holds the
 * current `data` and a `snapshot` of an earlier day. onSessionStarted loads the wrapper from the
 * cache on the ordered executor, and increments count nothing until that load has produced a
 * value. Diagnostics are written back to the cache after five counted requests, after ten seconds
 * without a new request, or when the session ends. notifyCallback reports the snapshot on the main
 * thread when at least 70% of its requests failed, then zeroes the snapshot counters. Apart from
 * notifyCallback and the crashed-session path, all state changes run as tasks on the ordered
 * executor.
 */
package com.instabug.library.networkDiagnostics.manager

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventSubscriber
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.networkDiagnostics.caching.NetworkDiagnosticsCache
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsConfiguration
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsCallback
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsData
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsStats
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsWrapper
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.ClockProvider
import com.instabug.library.util.DateFormatter
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class NetworkDiagnosticsManager(
    private val executor: OrderedExecutorService,
    private val configurationProvider: NetworkDiagnosticsConfiguration,
    private val cachingManager: NetworkDiagnosticsCache,
    private val scheduledExecutor: ScheduledExecutorService,
    private val mainThreadExecutor: Executor,
) : NetworkDiagnosticsManagerApi {

    /**
     * Stays null while diagnostics are disabled or before loading; while null, increments and
     * notifyCallback do nothing.
     */
    private var cachedDiagnostics: NetworkDiagnosticsWrapper? = null
    /**
     * Requests counted since the last dump; a dump happens only when this is above zero, and the
     * dump resets it.
     */
    private var requestCount: Int = 0
    /**
     * Delayed dump that is still pending; it is cancelled and replaced each time a request is
     * counted.
     */
    private var timeoutFuture: ScheduledFuture<*>? = null
    /**
     * Kept so that a repeated subscribe disposes the old subscription instead of adding a second
     * handler.
     */
    private var sdkEventSubscription: IBGDisposable? = null

    companion object {
        private const val LOG_TAG = "IBG-Core"
        private const val EXECUTOR_TAG = "NetworkDiagnostics"
        private const val REQUEST_COUNT_THRESHOLD = 5
        private const val TIMEOUT_DURATION_MS = 10000L
        /**
         * For example, 7 failures out of 10 requests gives 0.7, which meets the threshold.
         */
        private const val FAILURE_PERCENTAGE_THRESHOLD = 0.7f
        private const val DATE_FORMAT_PATTERN = "dd-MM-yyyy"
    }

    override fun onSessionStarted() {
        // Loading is posted, so it runs before any request updates posted after it.
        postToExecutor { loadCachedDiagnostics() }
    }

    fun onSessionEnded(wasCrashedSession: Boolean) {
        InstabugSDKLogger.v(LOG_TAG, "Session ended. Dumping network diagnostics to cache")
        InstabugSDKLogger.d(LOG_TAG, "ND: $cachedDiagnostics")

        val dumpDiagnostics = {
            cancelTimeout()
            dumpDiagnosticsToCache()
        }

        // A crashed session dumps at once on the caller's thread instead of queuing behind pending
        // tasks.
        if (wasCrashedSession) {
            dumpDiagnostics()
        } else {
            postToExecutor { dumpDiagnostics() }
        }
    }

    override fun onRequestFailed() {
        postToExecutor {
            incrementFailedRequests()
        }
    }

    override fun onRequestSucceeded() {
        postToExecutor {
            incrementSucceededRequests()
        }
    }

    // Reports the snapshot only when enough of its requests failed, then resets its counters.
    override fun notifyCallback(callback: NetworkDiagnosticsCallback) {
        // Runs on the caller's thread, not on the ordered executor.
        val cachedDiagnostics = this.cachedDiagnostics ?: return

        val failedRequestsCount = cachedDiagnostics.snapshot.failedRequests
        val totalRequestsCount = NetworkDiagnosticsStats.totalRequests(cachedDiagnostics.snapshot)

        if (!isFailureThresholdReached(totalRequestsCount, failedRequestsCount)) return

        val formattedDate = DateFormatter.format(cachedDiagnostics.snapshot.date, DATE_FORMAT_PATTERN)
        // Each placeholder is matched together with its quotes, so the quotes disappear from the
        // logged message.
        val message = ("Calling NetworkDiagnosticsCallback with: Date \"s1\", " +
                "Total requests count \"s2\", And failed requests count \"s3\"")
            .replace("\"s1\"", formattedDate)
            .replace("\"s2\"", "$totalRequestsCount")
            .replace("\"s3\"", "$failedRequestsCount")

        InstabugSDKLogger.v(LOG_TAG, message)
        // The callback receives the values captured above, so the reset below does not affect what
        // it sees.
        mainThreadExecutor.execute {
            callback.onReady(formattedDate, totalRequestsCount, failedRequestsCount)
        }

        // Only the snapshot is zeroed, and only in memory; the change reaches the cache at the
        // next dump, which needs at least one new request.
        this.cachedDiagnostics = cachedDiagnostics.copy(
            snapshot = cachedDiagnostics.snapshot.copy(
                succeededRequests = 0,
                failedRequests = 0
            )
        )
    }

    /**
     * Only the stored cache is cleared; the in-memory diagnostics and the request count are kept.
     */
    override fun clearCachedDiagnostics() {
        cachingManager.clear()
    }

    private fun cancelTimeout() {
        // Passing false lets a timeout task that is already running finish; its dump is harmless
        // because dumpDiagnosticsToCache returns early once requestCount is 0.
        timeoutFuture?.cancel(false)
        timeoutFuture = null
    }

    /**
     * Every counted request restarts the wait, so the ten seconds run from the latest request; for
     * example, requests one to four each reschedule the timeout and the fifth dumps at once.
     */
    private fun checkRequestThreshold() {
        cancelTimeout()
        if (requestCount >= REQUEST_COUNT_THRESHOLD) {
            InstabugSDKLogger.v(LOG_TAG, "Request count threshold reached. Dumping network diagnostics to cache")
            InstabugSDKLogger.d(LOG_TAG, "ND: $cachedDiagnostics")
            dumpDiagnosticsToCache()
        } else {
            scheduleTimeout()
        }
    }

    private fun dumpDiagnosticsToCache() {
        // Skips the dump when nothing was counted since the last one or when nothing was loaded.
        if (requestCount > 0 && cachedDiagnostics != null) {
            cachingManager.dump(cachedDiagnostics!!)
            resetRequestCount()
        }
    }

    fun scheduleTimeout() {
        // When the timer fires, it posts the dump to the ordered executor so that it does not run
        // alongside increments.
        timeoutFuture = scheduledExecutor.schedule(
            {
                postToExecutor {
                    InstabugSDKLogger.v(LOG_TAG, "Network diagnostics timed dumping to cache")
                    InstabugSDKLogger.d(LOG_TAG, "ND: $cachedDiagnostics")
                    dumpDiagnosticsToCache()
                }
            },
            TIMEOUT_DURATION_MS,
            TimeUnit.MILLISECONDS
        )
    }

    private fun incrementSucceededRequests() {
        // The flag is checked on every request, so turning it off stops counting without a reload.
        if (!configurationProvider.networkDiagnosticsEnabled) return

        cachedDiagnostics?.let {
            // Only `data` is incremented; the snapshot is changed only by notifyCallback and by
            // trimming.
            requestCount++
            cachedDiagnostics = it.copy(
                data = it.data.copy(succeededRequests = it.data.succeededRequests + 1)
            )
            InstabugSDKLogger.d(LOG_TAG, "ND: Number of succeeded requests increased: ${cachedDiagnostics?.data}")

            checkRequestThreshold()
        }
    }

    private fun incrementFailedRequests() {
        if (!configurationProvider.networkDiagnosticsEnabled) return

        cachedDiagnostics?.let {
            requestCount++
            cachedDiagnostics = it.copy(
                data = it.data.copy(failedRequests = it.data.failedRequests + 1)
            )
            InstabugSDKLogger.d(LOG_TAG, "ND: Number of failed requests increased: ${cachedDiagnostics?.data}")

            checkRequestThreshold()
        }
    }

    fun subscribeToSdkEvents() {
        sdkEventSubscription?.dispose()
        sdkEventSubscription = IBGCoreEventSubscriber.subscribe(::handleSDKCoreEvents)
    }

    private fun handleSDKCoreEvents(event: IBGSdkCoreEvent) {
        // Only the V3 session-finished event is handled; whether the session crashed is read when
        // the event arrives.
        if (event == IBGSdkCoreEvent.V3Session.V3SessionFinished) {
            val isCrashedSession = SettingsManager.getInstance().isCrashedSession
            onSessionEnded(isCrashedSession)
        }
    }

    private fun resetRequestCount() {
        requestCount = 0
    }

    private fun loadCachedDiagnostics() {
        // When disabled, nothing is loaded or subscribed, so the wrapper stays null for the whole
        // session.
        if (configurationProvider.networkDiagnosticsEnabled) {
            InstabugSDKLogger.v(LOG_TAG, "Loading cached network diagnostics")
            cachedDiagnostics = cachingManager.load()
            subscribeToSdkEvents()
            // Trimming after the load moves an earlier day's data into the snapshot before any new
            // request is counted.
            trimCachedDiagnostics()
        }
    }

    private fun postToExecutor(runnable: Runnable) {
        // Every task uses the same tag on the ordered executor.
        executor.execute(EXECUTOR_TAG, runnable)
    }

    private fun isFailureThresholdReached(totalRequests: Int, failedRequests: Int): Boolean {
        // A total of zero returns false before any division by zero can happen.
        return totalRequests > 0 &&
                (failedRequests.toFloat() / totalRequests.toFloat() >= FAILURE_PERCENTAGE_THRESHOLD)
    }

    // When the current data is from another day, it becomes the snapshot and counting restarts.
    private fun trimCachedDiagnostics() {
        cachedDiagnostics?.let {
            if (it.data.date != ClockProvider.now()) {
                // The old snapshot is dropped, and counting restarts in a fresh
                // NetworkDiagnosticsData.
                cachedDiagnostics = NetworkDiagnosticsWrapper(
                    NetworkDiagnosticsData(),
                    it.data
                )
            }
        }
    }
}
