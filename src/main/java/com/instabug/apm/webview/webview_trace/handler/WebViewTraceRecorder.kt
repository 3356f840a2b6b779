/*
 * Translates WebView client callbacks for one UI trace into trace events and forwards them, keyed
 * by trace id, to the repository. Several callbacks also try to emit a size event for the WebView
 * alongside their own event. Navigation queues attachment of the JavaScript interface on the
 * main-thread executor. A later state change registers a vitals listener once that attachment has
 * succeeded and the trace is capturing. endTrace asks the repository, through the WebView
 * executor, to finish every trace of the UI trace.
 */
package com.instabug.apm.webview.webview_trace.handler

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.webview.vital.VitalsListener
import com.instabug.apm.webview.webview_trace.model.event.PageFinishedEvent
import com.instabug.apm.webview.webview_trace.model.event.PageStartedEvent
import com.instabug.apm.webview.webview_trace.model.event.ResourceEvent
import com.instabug.apm.webview.webview_trace.model.event.SizeEvent
import com.instabug.apm.webview.webview_trace.model.event.UrlEvent
import com.instabug.apm.webview.webview_trace.model.event.UserGestureEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import com.instabug.apm.webview.webview_trace.util.WebViewSizeCategoryResolver
import com.instabug.apm.webview.webview_trace.util.WebViewUrlSanitizer
import com.instabug.apm.webview.vital.WebViewJavaScriptInterface
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.factory.ParameterizedFactory
import java.util.concurrent.Executor

internal class WebViewTraceRecorder(
    private val uiTraceId: Long,
    private val repository: WebViewTraceRepository,
    private val sizeEventResolver: WebViewSizeCategoryResolver,
    private val javaScriptInterface: WebViewJavaScriptInterface,
    private val vitalsListenerFactory: ParameterizedFactory<Long, VitalsListener>,
    private val webViewExecutor: Executor,
    private val mainThreadExecutor: Executor,
    private val urlSanitizer: WebViewUrlSanitizer,
) : WebViewTraceListener {

    /**
     * Written by the main-thread task once attach returns. It stays false until that task has run,
     * and while it is false attachVitalsListener registers nothing.
     */
    private var jsInterfaceAttached = false

    private fun initJsInterface(webView: WebView) {
        mainThreadExecutor.execute { jsInterfaceAttached = javaScriptInterface.attach(webView) }
    }

    override fun endTrace() {
        // Finishing every trace of this UI trace is submitted to the WebView executor, whereas the
        // event callbacks call the repository directly.
        webViewExecutor.execute {
            repository.finishTracesForUiTrace(uiTraceId)
        }
    }

    override fun onPageFinished(traceId: Long, webView: WebView, timeCapture: EventTimeMetricCapture) {
        val pageFinishedEvent = PageFinishedEvent(uiTraceId, timeCapture)
        onTraceEvent(traceId, pageFinishedEvent)
    }

    override fun recordUrlNavigation(
        traceId: Long,
        webView: WebView,
        url: String?,
        timeCapture: EventTimeMetricCapture
    ) {
        // The URL is sanitized before it is stored. Unlike the trace id, the event carries this
        // recorder's UI trace id.
        val urlEvent = UrlEvent(uiTraceId, urlSanitizer(url), timeCapture)
        onTraceEvent(traceId, urlEvent)
        // After the URL event, a size event may follow, and then JavaScript attachment is queued
        // so that later state changes can register vitals.
        resolveWebViewSize(webView, traceId)
        initJsInterface(webView)
    }

    override fun onPageStarted(traceId: Long, webView: WebView, timeCapture: EventTimeMetricCapture) {
        val pageStartedEvent = PageStartedEvent(uiTraceId, timeCapture)
        onTraceEvent(traceId, pageStartedEvent)
    }

    override fun onUrlLoading(
        traceId: Long,
        webView: WebView,
        url: String?,
        headers: Map<String, String>?,
        timeCapture: EventTimeMetricCapture
    ) {
        // Loading a URL is handled exactly as a navigation, and the headers are not used.
        recordUrlNavigation(traceId, webView, url, timeCapture)
    }

    override fun onStateChanged(
        traceId: Long,
        webView: WebView?,
        url: String?,
        timeCapture: EventTimeMetricCapture
    ) {
        // A null WebView skips size resolution, but the state event is still recorded.
        if (webView != null) resolveWebViewSize(webView, traceId)
        val stateChangedEvent = WebViewEvent(7, timeCapture)
        onTraceEvent(traceId, stateChangedEvent)
        // Runs after the event is recorded, so the repository has seen the state change before
        // isCapturing is asked.
        attachVitalsListener(traceId, webView)

    }

    override fun onFaviconReceived(
        traceId: Long,
        webView: WebView?,
        icon: String?,
        favicon: Bitmap?,
        time: EventTimeMetricCapture
    ) {
        if (webView != null) resolveWebViewSize(webView, traceId)
        val faviconReceivedEvent = WebViewEvent(6, time)
        onTraceEvent(traceId, faviconReceivedEvent)
    }

    override fun onResourceReceived(
        traceId: Long,
        webView: WebView,
        url: String?,
        scriptToInject: ByteArray?,
        timeCapture: EventTimeMetricCapture
    ) {
        // Only the timing is recorded; the URL and script bytes are ignored.
        onTraceEvent(traceId, ResourceEvent(uiTraceId, timeCapture))
    }

    override fun onReceivedError(
        traceId: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
        timeCapture: EventTimeMetricCapture
    ) {
        if (webView != null) resolveWebViewSize(webView, traceId)
        // Resource errors and HTTP errors are recorded as separate event types, 8 here and 9
        // below.
        val errorOccurredEvent = WebViewEvent(8, timeCapture)
        onTraceEvent(traceId, errorOccurredEvent)
    }

    override fun onReceivedHttpError(
        traceId: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
        timeCapture: EventTimeMetricCapture
    ) {
        if (webView != null) resolveWebViewSize(webView, traceId)
        val errorOccurredEvent = WebViewEvent(9, timeCapture)
        onTraceEvent(traceId, errorOccurredEvent)
    }

    /**
     * isIframe is the inverse of isMainFrame. A missing request counts as no gesture.
     */
    override fun onUserGesture(
        traceId: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        isMainFrame: Boolean,
        time: EventTimeMetricCapture
    ) {
        val gestureEvent = UserGestureEvent(
            hasGesture = request?.hasGesture() ?: false,
            isIframe = !isMainFrame,
            timeCapture = time
        )
        onTraceEvent(traceId, gestureEvent)
    }

    override fun onRequestStarted(
        traceId: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        timeCapture: EventTimeMetricCapture
    ) {
        if (webView != null) resolveWebViewSize(webView, traceId)
        val requestStartedEvent = WebViewEvent(4, timeCapture)
        onTraceEvent(traceId, requestStartedEvent)
    }

    /**
     * Registers a WebView vitals listener for the given trace.
     *
     * The listener is only registered when:
     * - a WebView instance is available
     * - the trace is currently capturing
     * - the JavaScript interface has been attached successfully
     *
     * @param traceId The ID of the WebView trace.
     * @param webView The WebView instance used to register the listener.
     */
    private fun attachVitalsListener(traceId: Long, webView: WebView?) {
        val webView = webView ?: return;
        if(isCapturing(traceId) && jsInterfaceAttached) {
            // Each registration gets a new listener from the factory, created for this trace id.
            registerVitalsListener(webView, vitalsListenerFactory.create(traceId))
        }
    }

      /**
     * Validates whether the WebView has a usable on-screen size.
     *
     * @param webView current WebView instance
     * @return true if both width and height are non-zero
     */
    private fun hasViewSize(webView: WebView): Boolean {
        return webView.width != 0 && webView.height != 0
    }

     /**
     * @param webView current WebView instance
     */
    private fun resolveSizeEvent(webView: WebView): Boolean? {
        // A null result means no decision, and resolveWebViewSize then emits nothing.
        return sizeEventResolver.exceedsSizeThreshold(webView.width, webView.height)
    }

    private fun resolveWebViewSize(webView: WebView, traceId: Long) {
        runCatching {

            // A size event is emitted only while the repository reports that the trace cannot yet
            // record events, and only for a WebView whose dimensions are both non-zero; for
            // example, a 1080 by 0 view is skipped. Once an entry that can record exists, later
            // callbacks stop emitting size events.
            if (!isTracking(traceId) && hasViewSize(webView)) {

                val isFullScreen = resolveSizeEvent(webView) ?: return@runCatching
                val sizeEvent = createSizeEvent(isFullScreen)

                onTraceEvent(traceId, sizeEvent)
            }
        }.onFailure {
            // Failures here are only reported as non-fatal, so the caller's own event is still
            // recorded.
            IBGDiagnostics.reportNonFatal(it, "Error while resolving WebViewSize")
        }
    }

    /**
     * Builds a SizeEvent representing whether the WebView
     * is considered fullscreen based on its dimensions.
     */
    private fun createSizeEvent(isFullScreen: Boolean): SizeEvent {
        return SizeEvent(isFullScreen)
    }

    private fun onTraceEvent(traceId: Long, webViewEvent: WebViewEvent) =
        repository.onTraceEvent(traceId, webViewEvent)

    private fun isTracking(traceId: Long) = repository.canRecordEvents(traceId)

    private fun isCapturing(traceId: Long) = repository.isCapturing(traceId)

    private fun registerVitalsListener(webView: WebView, listener: VitalsListener) {
        // Like attachment, registration is posted to the main-thread executor.
        mainThreadExecutor.execute {
            javaScriptInterface.registerListener(webView, listener)
        }
    }
}
