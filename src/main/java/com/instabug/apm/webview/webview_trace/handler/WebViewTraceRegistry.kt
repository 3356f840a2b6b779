/*
 * Keeps an in-memory map from trace id to trace entry, feeds each entry the WebView events for its
 * id, and hands finished traces to the handler for storage. An event passes the enabled check and
 * type filter, may finish the current entry, may create a new one, and is then applied to
 * whichever entry exists. Entries are created only from full-screen events. They are removed when
 * finished, when their UI trace ends, or when the feature is disabled.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurations
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel
import com.instabug.apm.webview.webview_trace.model.WebViewTraceModel
import com.instabug.apm.webview.webview_trace.model.event.FullScreenEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import com.instabug.library.map.Mapper

internal class WebViewTraceRegistry(
    private val configurations: WebViewTraceConfigurations,
    private val handler: TraceHandler,
    private val modelWrapperProvider: DependencyProvider<TraceEntry?>,
    private val mapper: Mapper<WebViewTraceModel?, WebViewCacheModel?>,
    private val traces: MutableMap<Long, TraceEntry>,
) : WebViewTraceRepository {

    override fun onTraceEvent(traceId: Long, webViewEvent: WebViewEvent) {
        if (!checkEnabled()) return
        // Events of type 5 or more stop here, before any trace is finished, created or updated.
        if (webViewEvent.type >= 5) return
        // Finishing runs before creation, so a finishing event closes the current entry, and a
        // full-screen event can then open a fresh one for the same id.
        maybeFinishTrace(webViewEvent, traceId)
        maybeCreateTrace(webViewEvent, traceId)
        applyEventToTrace(traces, traceId, webViewEvent)
    }

    /**
     * Creates a new trace entry if the event indicates the WebView
     * has entered full screen mode.
     *
     * @param webViewEvent incoming WebView event
     * @param traceId id of the WebView trace
     */
    private fun maybeCreateTrace(webViewEvent: WebViewEvent, traceId: Long) {
        if (webViewEvent is FullScreenEvent) {
            if (webViewEvent.isFullScreen) createTraceEntry(traces, traceId)
        }
    }

    /**
     * Finishes the corresponding trace if the event marks it as finishing.
     *
     * @param webViewEvent incoming WebView event
     * @param traceId id of the WebView trace
     */
    private fun maybeFinishTrace(webViewEvent: WebViewEvent, traceId: Long) {
        if (webViewEvent.isFinishing) {
            finishTrace(traces, traceId)
        }
    }

    private fun applyEventToTrace(
        traces: MutableMap<Long, TraceEntry>,
        traceId: Long,
        webViewEvent: WebViewEvent
    ) {
        // applyEvent may return a follow-up event. That event is fed back through onTraceEvent, so
        // it passes the enabled check, type filter and finish/create steps again.
        traces[traceId]?.applyEvent(webViewEvent)?.let {
            onTraceEvent(traceId, it)
        }
    }

    private fun createTraceEntry(traces: MutableMap<Long, TraceEntry>, traceId: Long) {
        // An existing entry is never replaced, and a null from the provider leaves no entry.
        if (traces.containsKey(traceId)) return
        modelWrapperProvider.invoke()?.let {
            traces[traceId] = it
        }
    }

    private fun finishTrace(traces: MutableMap<Long, TraceEntry>, traceId: Long) {
        val webViewTrace = traces[traceId]?.trace()

        // The entry is removed whether or not it is saved. It is saved only if it is complete,
        // either sendAllTraces is on or fullScreen is true, and the mapper yields a model. For
        // example, a complete trace with fullScreen false and sendAllTraces off is dropped.
        val model = webViewTrace
            ?.takeIf {
                it.isComplete && shouldSendTrace(it)
            }?.let { model ->
                buildSaveRequest(model)
            }
        if (model != null) persistTrace(model)
        traces.remove(traceId)
    }

    private fun shouldSendTrace(webViewTrace: WebViewTraceModel?) =
        configurations.sendAllTraces() || webViewTrace?.fullScreen == true

    private fun persistTrace(model: Pair<WebViewCacheModel, Long>) {
        handler.insert(model.first, model.second)
    }

    private fun buildSaveRequest(it: WebViewTraceModel): Pair<WebViewCacheModel, Long>? {
        val model = mapper.map(it)
        return model?.let { cacheModel -> cacheModel to it.uiTraceId }
    }

    /**
     * Unknown ids default to false, so the recorder sends the size event that can create an entry.
     */
    override fun canRecordEvents(traceId: Long): Boolean {
        return traces[traceId]?.canRecord() ?: false
    }

    override fun isCapturing(traceId: Long): Boolean {
        return traces[traceId]?.isCapturing() ?: false
    }

    override fun finishTracesForUiTrace(uiTraceId: Long) {
        if (!checkEnabled()) return

        // filterValues builds a new map, so finishTrace can remove entries from traces while the
        // matching keys are iterated.
        traces.filterValues { traceEntry ->
            traceEntry.trace()?.uiTraceId == uiTraceId
        }.keys.forEach { existingTraceId ->
            finishTrace(traces, existingTraceId)
        }
    }

    private fun checkEnabled(): Boolean {
        val isEnabled = configurations.enabled

        // Turning the feature off discards all open entries without persisting them.
        if (!isEnabled)
            traces.clear()
        return isEnabled
    }

    companion object {
    }
}
