package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.CleansableSpansSelector
import com.instabug.library.internal.filestore.CreateNewFile
import com.instabug.library.internal.filestore.CurrentSpanSelector
import com.instabug.library.internal.filestore.DataAggregator
import com.instabug.library.internal.filestore.DeleteDirectory
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.MatchingIDSpanSelector
import com.instabug.library.internal.filestore.MultiSpanSelector
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.internal.filestore.ReadJSONFromFile
import com.instabug.library.internal.filestore.ShutdownSpansSelector
import com.instabug.library.internal.filestore.WriteJSONToFile
import com.instabug.library.util.ThrottledAction
import com.instabug.library.util.Throttler
import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Future

/**
 * This class handles [MonitoringLog] data store, write, read, and delete operations.
 */
internal class MonitoringDataStore(
    private val executor: OrderedExecutorService,
    private val throttler: Throttler,
    private val opsDirectoryFactory: OperationsDirectory.OperationsDirectoryFactory
) : SessionReplayDataStore {

    // Schedules the actual write of a log on the store's executor.
    private val logNotifier: ThrottledAction<MonitoringLog> = ThrottledAction { data -> scheduleFlush(this, data) }
    /**
     * Null until initializeDirectory runs, and every operation below reads it on the store's
     * executor, so a span call queued before initialization runs against a null source.
     */
    private var directory: OperationsDirectory? = null

    /**
     * Sets up the store with the given source.
     *
     * @param source[Directory] the source that will make up the root of everything that
     * we do.
     * @returns a future of a boolean value, always true once the source is set.
     */

    override fun initialize(source: Directory): Future<Boolean> = initializeDirectory(source as OperationsDirectory)

    /**
     * Write [MonitoringLog] to store it on disk
     *
     * @param data [MonitoringLog] The object that will be written on disk
     *
     */
    override fun storeObject(data: MonitoringLog) = enqueueLog(data)

    /**
     * this method throttles flushing [MonitoringLog] data to the directory
     *
     * @param log [MonitoringLog] The object that will be written on disk
     */
    fun enqueueLog(log: MonitoringLog) {
        // The throttle call itself is queued on the executor, so throttling is ordered with the
        // other store operations and is not driven by the caller's thread.
        executor.execute(MONITORING_STORE_EXEC) { throttleNotify(this, log) }
    }

    /**
     * Saving the data on a background thread.
     *
     * @param data a `MonitoringLog` object.
     * @see MonitoringLog
     */
    override fun flushLog(data: MonitoringLog) {
        // Unlike enqueueLog this skips the throttler and invokes the notifier directly, so the
        // write is scheduled without the 3000 ms delay.
        executor.execute(MONITORING_STORE_EXEC) { notifyLog(this, data) }
    }

    /**
     * @see SessionReplayDataStore
     */
    override fun startSpan(spanId: String) {
        executor.execute(MONITORING_STORE_EXEC) { beginSpan(spanId, this) }
    }

    /**
     * @see SessionReplayDataStore
     */
    override fun endSpan() {
        executor.execute(MONITORING_STORE_EXEC) { endSpanNow(this) }
    }

    /**
     * Retrieve monitoring data from data store.
     * @param aggregator [DataAggregator] The aggregator
     * @param spansSelector [MultiSpanSelector] The directory selector
     * @return Future<List<MonitoringLog>> Future of monitoring logs
     */
    override fun retrieveSpans(
        aggregator: DataAggregator,
        spansSelector: MultiSpanSelector
    ): Future<List<MonitoringLog>> {
        // Submitted rather than executed so callers can wait for the read; since the executor is
        // ordered under one key, earlier queued writes and deletes run before it.
        return executor.submit(MONITORING_STORE_EXEC) {
            readSpans(
                aggregator,
                spansSelector,
                this
            )
        }
    }

    /**
     * Delete monitoring data from data store.
     * @param spansSelector [MultiSpanSelector] The directory selector
     */
    override fun deleteSpans(spansSelector: MultiSpanSelector) {
        executor.execute(MONITORING_STORE_EXEC) { deleteSpansNow(spansSelector, this) }
    }

    /**
     * Cleanses the root directory to make sure it has no content.
     *
     * @returns a future of a boolean value.
     */
    override fun cleanse(): Future<Boolean> = executor.submit(MONITORING_STORE_EXEC) { cleanseNow(this@MonitoringDataStore) }

    /**
     * Shutdown [MonitoringDataStore].
     */
    override fun shutdown(): Future<Boolean> {
        return executor.submit(MONITORING_STORE_EXEC) { shutdownStore(this@MonitoringDataStore) }
    }

    /**
     * Initialize [MonitoringDataStore] directory
     * @param operationsDirectory [OperationsDirectory] the root directory path, created by the root module
     */
    fun initializeDirectory(operationsDirectory: OperationsDirectory): Future<Boolean> {
        return executor.submit(MONITORING_STORE_EXEC) {
            initializeNow(this, operationsDirectory)
        }
    }

    /**
     * All helpers take the store explicitly and touch its state only from tasks keyed
     * MONITORING_STORE_EXEC, which keeps directory changes serialized.
     */
    companion object {
        private const val MONITORING_STORE_EXEC = "sr-monitoring-store-exec"

        private fun initializeNow(store: MonitoringDataStore, operationsDirectoryRoot: OperationsDirectory): Boolean {
            logDebug("[Monitoring] Initializing data store", "IBG-SR")
            store.directory = operationsDirectoryRoot
            return true
        }

        private fun notifyLog(store: MonitoringDataStore, data: MonitoringLog) {
            store.logNotifier.invoke(data)
        }

        private fun cleanseNow(store: MonitoringDataStore): Boolean {
            logDebug("[Monitoring] Cleansing data store", "IBG-SR")
            OperationScopeBuilder(DeleteDirectory())
                .onMultiSpans(CleansableSpansSelector())
                .execute(store.directory)

            return true
        }

        private fun beginSpan(spanId: String, store: MonitoringDataStore) {
            logDebug("[Monitoring] Data store is starting a new span $spanId.", "IBG-SR")

            // The factory is shared and mutable; the span id is set right before invoke so the new
            // directory points at this span. Setting it elsewhere would change which span later
            // directories see.
            val newDirectory = store.opsDirectoryFactory
                .apply { setCurrentSpanId(spanId) }
                .invoke()

            store.directory = newDirectory

            // The span's file is created right after the directory is switched, so
            // CurrentSpanSelector resolves to the new span.
            OperationScopeBuilder(CreateNewFile(MonitoringLogSerializer()))
                .onSpan(CurrentSpanSelector())
                .execute(newDirectory)
        }

        private fun endSpanNow(store: MonitoringDataStore) {
            logDebug("[Monitoring] Data store's running span is being ended.", "IBG-SR")
            // Clearing the span id leaves a directory with no current span, so later current-span
            // operations have nothing to target until a new span starts.
            store.directory = store.opsDirectoryFactory
                .apply { setCurrentSpanId(null) }
                .invoke()
        }

        /**
         * Within the 3000 ms window the throttler decides which logs reach logNotifier; with a
         * typical throttle, bursts collapse so not every log is written.
         */
        private fun throttleNotify(store: MonitoringDataStore, data: MonitoringLog) {
            store.throttler.throttle(
                /* fn = */
                store.logNotifier,
                /* arg = */
                data,
                /* long delay = */
                3000L
            )
        }

        /**
         * The throttler may fire the notifier off the executor, so the write is re-queued to keep
         * disk access on the ordered executor.
         */
        private fun scheduleFlush(store: MonitoringDataStore, data: MonitoringLog) {
            store.executor.execute(MONITORING_STORE_EXEC) { writeLog(data, store) }
        }

        private fun writeLog(data: MonitoringLog, store: MonitoringDataStore) {
            logDebug("[Monitoring] Flushing monitoring data to data store", "IBG-SR")

            val writeToDiskOperation = WriteJSONToFile(
                /* hierarchicalSerializer = */ MonitoringLogSerializer(),
                /* data = */ data
            )

            // The log goes into the span named by its own spanId, not the current span, so a log
            // that arrives late still lands in the session it belongs to.
            OperationScopeBuilder(/* operation = */ writeToDiskOperation)
                .onSpan(/* spanSelector = */ MatchingIDSpanSelector(data.spanId))
                .execute(/* source = */ store.directory)
        }

        @JvmStatic
        private fun shutdownStore(store: MonitoringDataStore): Boolean {
            logDebug("[Monitoring] Shutting down data store", "IBG-SR")

            // Span directories are deleted before the directory is reset, because the delete has
            // to see the spans of the old directory.
            OperationScopeBuilder(DeleteDirectory())
                .onMultiSpans(ShutdownSpansSelector())
                .execute(store.directory)

            val newDirectory = store.opsDirectoryFactory
                .apply { setCurrentSpanId(null) }
                .invoke()
            store.directory = newDirectory
            return true
        }

        @JvmStatic
        private fun readSpans(
            dataAggregator: DataAggregator,
            spansSelector: MultiSpanSelector,
            store: MonitoringDataStore
        ): List<MonitoringLog> {
            logDebug("[Monitoring] Retrieving multi spans data from data store", "IBG-SR")

            val readFromDiskOperation = ReadJSONFromFile(
                /* hierarchicalSerializer = */ MonitoringLogSerializer(),
                /* dataAggregator = */ dataAggregator
            )

            val monitoringLogs: List<MonitoringLog>? =
                OperationScopeBuilder(/* operation = */ readFromDiskOperation)
                    .onMultiSpans(/* spanSelector = */ spansSelector)
                    .execute(/* source = */ store.directory)

            // A null result from the operation, for example with no directory, comes back as an
            // empty list and is never returned to callers as null.
            return monitoringLogs ?: emptyList()
        }

        private fun deleteSpansNow(spansSelector: MultiSpanSelector, store: MonitoringDataStore) {
            logDebug("[Monitoring] Deleting multi spans data from data store", "IBG-SR")

            OperationScopeBuilder(/* operation = */ DeleteDirectory())
                .onMultiSpans(/* spanSelector = */ spansSelector)
                .execute(/* source = */ store.directory)
        }
    }
}
