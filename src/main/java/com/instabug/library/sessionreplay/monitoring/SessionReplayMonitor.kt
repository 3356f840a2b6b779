/*
 * Coordinates session replay monitoring: each public call is queued on the executor under one key
 * and handled by a companion function that reads and changes the session id, availability flag,
 * directory and event subscription. Starting a session while available builds its directory,
 * starts the log monitor, subscribes to screenshot analytics events and opens a matching data
 * store span; ending the session or losing availability undoes this. Logs, errors, events and
 * configurations go straight to the log monitor.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.internal.filestore.CreateDirectory
import com.instabug.library.internal.filestore.CurrentSpanSelector
import com.instabug.library.internal.filestore.DeleteDirectory
import com.instabug.library.internal.filestore.DirectoryFactory
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.logscollection.GarbageCollector
import com.instabug.library.screenshot.analytics.AnalyticsEvent
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurationsProvider
import com.instabug.library.sessionreplay.model.SessionReplayLog
import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.threading.OrderedExecutorService

/**
 * All monitoring logic should stem from this [SessionReplayMonitor] class. It is responsible for
 * relaying Event Bus events, Logs and Exceptions to the instantiated loggers.
 *
 * @constructor
 * @param executor the monitor's executor service, an executor service dedicated for monitoring actions
 * @param loggingMonitor the monitoring app interactions, internal application logs, exceptions, and any other debug logs.
 * @param dataStore the data store used to write and read data from the file system.
 *
 * @see SessionReplayListener
 */
internal class SessionReplayMonitor(
    private val executor: OrderedExecutorService,
    private val loggingMonitor: LogMonitor,
    private val dataStore: SessionReplayDataStore,
    private val directoryFactory: DirectoryFactory<OperationsDirectory>,
    private val screenshotsAnalyticsEventBus: ScreenshotsAnalyticsEventBus,
    configurationsProvider: SessionReplayConfigurationsProvider,
    garbageCollector: GarbageCollector
) : SessionReplayListener {

    /**
     * Null between sessions; kept while monitoring is unavailable so that becoming available later
     * can start components for the running session.
     */
    private var sessionId: String? = null
    private var available = configurationsProvider.isMonitoringAvailable
    private var directory: OperationsDirectory? = null

    /**
     * Non-null while subscribed to the screenshot analytics bus; initializeComponents reuses it so
     * a second session start does not subscribe twice.
     */
    private var subscription: IBGDisposable? = null

    /**
     * Queued as the first task under MONITOR_EXEC, before any call made on the new instance.
     */
    init {
        executor.execute(MONITOR_EXEC) { runGarbageCollector(this, garbageCollector) }
    }

    override fun setLogLevel(level: Int) {
        executor.execute(MONITOR_EXEC) { setLogLevelNow(this, level) }
    }

    override fun logError(throwable: Throwable) {
        executor.execute(MONITOR_EXEC) { logErrorNow(this, throwable) }
    }

    override fun cleanse() {
        executor.execute(MONITOR_EXEC) { cleanseNow(this) }
    }

    override fun disable() {
        executor.execute(MONITOR_EXEC) { disableNow(this) }
    }

    override fun endSession() {
        executor.execute(MONITOR_EXEC) { endSessionNow(this) }
    }

    override fun startSession(sessionId: String) {
        executor.execute(MONITOR_EXEC) { startSessionNow(this, sessionId) }
    }

    override fun onAvailabilityChanged(available: Boolean) {
        executor.execute(MONITOR_EXEC) { handleAvailabilityNow(this, available) }
    }

    override fun applyConfigurations(configurations: SessionReplayConfigurations) {
        executor.execute(MONITOR_EXEC) { applyConfigurationsNow(this, configurations) }
    }

    override fun onNewEvent(event: AnalyticsEvent) {
        executor.execute(MONITOR_EXEC) { forwardEventNow(this, event) }
    }

    override fun logMessage(log: SessionReplayLog, logLevel: Int) {
        executor.execute(MONITOR_EXEC) { logMessageNow(this, log, logLevel) }
    }

    private fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    @Suppress("deprecation")
    private fun shutdownComponents() {
        logDebug("[Monitoring] Shutting down monitoring components", "IBG-SR")
        loggingMonitor.shutdown()
        disposeSubscription()
        // get() blocks this task until the data store's own shutdown returns, so its span deletion
        // and directory reset finish before the directory below is deleted; a failure inside that
        // shutdown surfaces here as an ExecutionException.
        dataStore.shutdown().get()

        // The factory keeps the span id as state, so it must be cleared before invoke(); the
        // directory built for no span is the one deleted next.
        val newDirectory = directoryFactory.apply { setCurrentSpanId(null) }.invoke()
        directory = newDirectory
        newDirectory?.let { directory ->
            DeleteDirectory().invoke(directory)
        }
    }

    private fun handleAvailability(available: Boolean) {
        logDebug(
            """
            [Monitoring] Handling configurations:
            Current availability: ${this.available}
            New availability: $available
        """.trimIndent(),
            "IBG-SR"
        )

        // A repeated value is ignored, so shutdown or initialization runs only on an actual
        // change.
        if (available == this.available) {
            return
        }

        this.available = available

        // Turning on with no active session only records the flag; components then start on the
        // next startSession.
        if (available) {
            sessionId?.let { sessionId -> initializeComponents(sessionId) }
        } else {
            shutdownComponents()
        }
    }

    private fun initializeComponents(sessionId: String) {
        logDebug("[Monitoring] Initializing monitoring components", "IBG-SR")

        val newDirectory = directoryFactory
            .apply { setCurrentSpanId(sessionId) }
            .invoke()

        directory = newDirectory
        loggingMonitor.startSession(sessionId)
        subscription = subscription ?: screenshotsAnalyticsEventBus.subscribe(this)

        // The directory for the span id set above is created before the data store is asked to
        // start that span; requireNotNull throws if the factory returned null.
        OperationScopeBuilder(CreateDirectory())
            .onSpan(CurrentSpanSelector())
            .execute(requireNotNull(directory))

        dataStore.startSpan(sessionId)
    }

    companion object {
        private const val MONITOR_EXEC = "sr-monitor-exec"

        private fun runGarbageCollector(monitor: SessionReplayMonitor, garbageCollector: GarbageCollector) {
            // Uses whatever span id the factory currently holds; if it yields null the store is
            // not initialized, yet the garbage collector still runs, and the initialize future is
            // not awaited.
            monitor.directoryFactory.invoke()?.let { monitor.directory = it; monitor.dataStore.initialize(it) }
            logDebug("[Monitoring] Invoking garbage collector", "IBG-SR")
            garbageCollector.invoke()
        }

        private fun applyConfigurationsNow(
            monitor: SessionReplayMonitor,
            configurations: SessionReplayConfigurations
        ) {
            monitor.loggingMonitor.applyConfigurations(configurations)
        }

        private fun forwardEventNow(monitor: SessionReplayMonitor, event: AnalyticsEvent) {
            monitor.loggingMonitor.onNewEvent(event)
        }

        private fun cleanseNow(monitor: SessionReplayMonitor) {
            logDebug("[Monitoring] Cleansing monitoring data", "IBG-SR")
            // This task does not wait on the returned future.
            monitor.dataStore.cleanse()
        }

        private fun endSessionNow(monitor: SessionReplayMonitor) {
            logDebug("[Monitoring] Session ended", "IBG-SR")
            monitor.sessionId = null
            // Components exist only while available, so only then are the directory reset, the
            // store's span ended and the log monitor shut down; the event subscription is kept for
            // the next session.
            if (monitor.available) {
                val newDirectory = monitor.directoryFactory.apply { setCurrentSpanId(null) }.invoke()
                monitor.directory = newDirectory

                monitor.dataStore.endSpan()
                monitor.loggingMonitor.shutdown()
            }
        }


        /**
         * Unlike endSession, this shuts down regardless of the availability flag and leaves that
         * flag unchanged, so a later startSession while available initializes again.
         */
        private fun disableNow(monitor: SessionReplayMonitor) {
            logDebug("[Monitoring] SR got disabled", "IBG-SR")
            monitor.sessionId = null
            monitor.shutdownComponents()
        }

        private fun startSessionNow(monitor: SessionReplayMonitor, sessionId: String) {
            monitor.sessionId = sessionId
            logDebug("[Monitoring] New session $sessionId started", "IBG-SR")

            if (monitor.available) {
                monitor.initializeComponents(sessionId)
            }
        }

        private fun handleAvailabilityNow(monitor: SessionReplayMonitor, available: Boolean) {
            monitor.handleAvailability(available)
        }

        private fun logMessageNow(
            monitor: SessionReplayMonitor,
            log: SessionReplayLog,
            logLevel: Int
        ) {
            monitor.loggingMonitor.log(log, logLevel)
        }

        private fun logErrorNow(
            monitor: SessionReplayMonitor,
            throwable: Throwable
        ) {
            monitor.loggingMonitor.logError(throwable)
        }

        private fun setLogLevelNow(monitor: SessionReplayMonitor, level: Int) {
            monitor.loggingMonitor.setLogLevel(level)
        }
    }
}
