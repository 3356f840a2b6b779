/*
 * Tracks one screen loading trace at a time for the current UI trace and saves it to the UI trace
 * cache. reportScreenLoading saves any pending trace and starts a new one, and endScreenLoading
 * fills in the end time and stages. Pausing the activity, cacheCurrentTrace and reset each save
 * and clear the trace. Start, pause and cache requests run on the executor and check the feature
 * flag when they execute, while endScreenLoading and reset run on the caller's thread. The trace
 * and its UI trace id are shared mutable fields that are set and cleared together.
 */
package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler
import com.instabug.apm.cache.model.ScreenLoadingTrace
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallback
import com.instabug.apm.util.ApmLogUtils
import Sg.Q_2
import java.util.concurrent.Executor

internal class ScreenLoadingHandler(
    private val configurationProvider: ApmConfigurationProvider,
    private val cacheHandler: UiTraceCacheHandler,
    private val executor: Executor,
    private val logger: InternalLogger
) :
    UiTraceActivityCallback {

    /**
     * This is the id the current trace is tied to; endScreenLoading only accepts a matching id,
     * and the trace is only saved while this id is non-null.
     */
    private var uiTraceId: Long? = null

    private var currentTrace: ScreenLoadingTrace? = null

    override fun onActivityPaused(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        executor.execute {
            runCatching {
                if (configurationProvider.isCpScreenLoadingEnabled()) {
                    flushCurrentTrace()
                } else {
                    logger.logSdkWarning("CPScreenLoadingHandler.onActivityPaused was not called because feature is disabled")
                }
            }.onFailure {
                ApmLogUtils.logError(logger, "error while reporting ScreenLoading", it)
            }
        }
    }

    fun cacheCurrentTrace() {
        executor.execute {
            runCatching {
                if (configurationProvider.isCpScreenLoadingEnabled()) {
                    flushCurrentTrace()
                } else {
                    logger.logSdkWarning("CPScreenLoadingHandler.cacheCurrentTrace was not called because feature is disabled")
                }
            }.onFailure {
                ApmLogUtils.logError(logger, "Failed to cache current screenLoading trace", it)
            }
        }
    }

    fun reportScreenLoading(fid: Long, activityCreationTs: Long, uiTraceId: Long) {
        executor.execute {
            runCatching {
                if (configurationProvider.isCpScreenLoadingEnabled()) {
                    resetAndStart(fid, activityCreationTs, uiTraceId)
                } else {
                    logger.logSdkWarning("CPScreenLoadingHandler.reportScreenLoading was not called because feature is disabled")
                }
            }.onFailure {
                ApmLogUtils.logError(logger, "error while reporting ScreenLoading", it)
            }
        }
    }

    private fun startTrace(firstId: Long, startTimestamp: Long, uiTraceId: Long) {
        val trace = ScreenLoadingTrace()
        // The trace start comes from the first argument and its initial duration from the second,
        // so the first span ends at their sum.
        trace.setStartTimeMicro(firstId)
        trace.setDurationMicro(startTimestamp)
        currentTrace = trace
        this.uiTraceId = uiTraceId
    }

    fun endScreenLoading(uptimeMicro: Long, uiTraceId: Long) {
        runCatching {
            // runCatching is inline, so these returns exit endScreenLoading; with no pending
            // trace, for example after a flush, the call is silently ignored.
            val trace = currentTrace ?: return

            if (this.uiTraceId == null || uiTraceId != this.uiTraceId) {
                logger.logSdkWarning("endScreenLoading not reported because of invalid uiTraceId")
                return
            }

            // A non-positive end time records only a zero esl_mus stage and leaves the duration
            // unchanged.
            if (uptimeMicro <= 0) {
                reportZeroMus(trace)
            } else {
                recordEndMetrics(trace, uptimeMicro)
            }
        }.onFailure {
            ApmLogUtils.logError(logger, "error while reporting endScreenLoading", it)
        }
    }

    private fun reportZeroMus(trace: ScreenLoadingTrace) {
        trace.setStages(
            mapOf(
                "esl_mus" to 0L
            )
        )
    }

    // Extends the trace up to the given end time and records the end of the initial span and the extra span as stages
    private fun recordEndMetrics(trace: ScreenLoadingTrace, uptimeMicro: Long) {
        // Example: start 1000, duration 500 and end 2000 give endTs 1500, a new duration of 1000,
        // esl_mus_st 1500 and esl_mus 500.
        val endTs = trace.getStartTimeMicro() + trace.getDurationMicro()
        trace.setDurationMicro(uptimeMicro - trace.getStartTimeMicro())
        trace.setStages(
            Q_2.h(
                "esl_mus_st" to endTs,
                "esl_mus" to (uptimeMicro - endTs)
            )
        )
    }

    private fun flushCurrentTrace() {
        // The trace is saved only when both a trace and its UI trace id exist; both fields are
        // cleared either way.
        currentTrace?.let { trace ->
            uiTraceId?.let { cacheHandler.saveScreenLoadingTrace(trace, it) }
        }
        uiTraceId = null
        currentTrace = null
    }

    fun reset() {
        flushCurrentTrace()
    }

    private fun resetAndStart(fid: Long, start: Long, uiTraceId: Long) {
        // Flushing first saves the previous trace under its own UI trace id before startTrace
        // overwrites both fields.
        flushCurrentTrace()
        startTrace(fid, start, uiTraceId)
    }
}
