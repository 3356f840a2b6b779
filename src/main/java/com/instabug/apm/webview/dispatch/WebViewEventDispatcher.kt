/*
 * Fans WebView lifecycle and resource events out to a process-wide set of listeners. Each notify
 * method records an EventTimeMetricCapture on the calling thread, then hands delivery to an
 * executor that is fetched from ApmServiceLocator on first use. On that executor, every listener
 * is called in turn while the set's lock is held. Listeners are held only weakly, so a caller must
 * keep its own reference, or the listener can drop out of the set without being unregistered.
 */
package com.instabug.apm.webview.dispatch

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.model.EventTimeMetricCapture

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

internal object WebViewEventDispatcher {

    /**
     * This is backed by a WeakHashMap, so registering a listener does not keep it alive. The
     * synchronized wrapper guards add and remove, but iteration must lock the set itself, as every
     * notify method does.
     */
    @JvmStatic
    val listeners: MutableSet<WebViewEventListener> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * The executor is resolved lazily, so the service locator is not touched until the first event
     * is dispatched.
     */
    private val executorLazy = lazy {
        ApmServiceLocator.getExecutor()
    }
    private val executor: Executor by executorLazy

    @JvmStatic
    fun registerListener(listener: WebViewEventListener) {
        listeners.add(listener)
    }

    /**
     * This delegates to registerListener, and remove below does the same for unregisterListener.
     */
    fun add(listener: WebViewEventListener) {
        registerListener(listener)
    }

    fun remove(listener: WebViewEventListener) {
        unregisterListener(listener)
    }

    @JvmStatic
    fun unregisterListener(listener: WebViewEventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyPageStarted(id: Long, webView: WebView) {
        // The time is captured before the hand-off, so it records when the callback fired rather
        // than when the executor runs the task. Every notify method follows this same order.
        val time = EventTimeMetricCapture()
        executor.execute {
            // Iterating a synchronized set requires holding its lock, because its iterator is not
            // guarded on its own. A listener added or removed from another thread waits until
            // delivery finishes.
            synchronized(listeners) {
                listeners.forEach {
                    it.onPageStarted(id, webView, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyPageFinished(id: Long, webView: WebView) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onPageFinished(id, webView, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyPageStartedWithUrl(id: Long, webView: WebView, url: String?) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onPageStartedWithUrl(id, webView, url, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyPageFinishedWithUrl(id: Long, webView: WebView?, url: String?) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onPageFinishedWithUrl(id, webView, url, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyRequestHeaders(id: Long, webView: WebView, url: String?, headers: Map<String, String?>?) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onRequestHeaders(id, webView, url, headers, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyFavicon(id: Long, webView: WebView?, url: String?, favicon: Bitmap?) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onFavicon(id, webView, url, favicon, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyResourceData(id: Long, webView: WebView, url: String?, data: ByteArray?) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onResourceData(id, webView, url, data, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyReceivedError(
        id: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onReceivedError(id, webView, request, error, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyReceivedResponse(
        id: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onReceivedResponse(id, webView, request, response, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyRequestHandled(
        id: Long,
        webView: WebView?,
        request: WebResourceRequest?,
        handled: Boolean
    ) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onRequestHandled(id, webView, request, handled, time)
                }
            }
        }
    }

    @JvmStatic
    fun notifyResourceRequest(id: Long, webView: WebView?, request: WebResourceRequest?) {
        val time = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onResourceRequest(id, webView, request, time)
                }
            }
        }
    }
}
