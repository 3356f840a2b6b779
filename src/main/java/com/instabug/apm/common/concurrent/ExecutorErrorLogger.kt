package com.instabug.apm.common.concurrent

import com.instabug.apm.di.i as ApmServiceLocator
import com.instabug.apm.logger.internal.a as InternalLogger
import com.instabug.library.diagnostics.IBGDiagnostics
import java.util.concurrent.ExecutionException

/**
 * Centralized utility for handling executor task failures.
 *
 * This logger distinguishes between common executor exception scenarios
 * (e.g., interruption, execution failure, memory issues) and logs them
 * appropriately. Failures other than interruptions are also reported to
 * Instabug diagnostics.
 *
 */
object ExecutorErrorLogger {

    /**
     * Processes and logs an error that occurred during task execution.
     *
     * Depending on the exception type, the log message will be customized
     * for better clarity. Unless it is an interruption, the error is also
     * reported to Instabug diagnostics.
     *
     * @param t the error to report
     */
    @JvmStatic
    fun report(t: Throwable) {
        handleError(t)
    }

    private fun describeExecutor(): String {
        val threadName = Thread.currentThread().name
        // Uses the calling thread's name, so the label is only meaningful when this runs on the
        // executor thread that failed.
        return "ordered executor($threadName)"
    }

    private fun logAndReport(logger: InternalLogger, message: String, t: Throwable) {
        logger.a(message, t)
        IBGDiagnostics.reportNonFatal(t, message)
    }

    /**
     * Interruptions return early with a warning only; every other throwable is logged as an error
     * and forwarded to diagnostics with the same message.
     */
    private fun handleError(throwable: Throwable) {
        val logger = ApmServiceLocator.t()
        if (throwable is InterruptedException) {
            // Interruptions are only logged, not reported
            logger.i("${describeExecutor()} has been interrupted")
            return
        }
        // OutOfMemoryError gets a fixed message without reading throwable.message, so no further
        // string is built from the error itself.
        val message = when (throwable) {
            is ExecutionException ->
                "${describeExecutor()} encountered execution error: ${throwable.message}"

            is OutOfMemoryError ->
                "${describeExecutor()} encountered an OOM error"

            else ->
                "${describeExecutor()} encountered an error ${throwable.message}"
        }
        logAndReport(logger, message, throwable)
    }

}
