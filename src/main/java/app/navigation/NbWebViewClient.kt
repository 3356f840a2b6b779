/*
 * Forwards WebView page events as URL strings to optional callbacks and leaves navigation
 * decisions to urlHandler. It also reports render-process loss and can serve one main-frame page
 * through a remote fetch endpoint. Every event path hands the URL and a possibly null callback to
 * ActionDispatcher.dispatch. waitForUrlOverride and interceptNextMainFrame are both one-shot: the
 * first is cleared by the next navigation in the armed view, the second by the next main-frame
 * request. urlHandler must be set before any other navigation, because both
 * shouldOverrideUrlLoading overloads dereference it.
 */
package app.navigation

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renteto.api.OkHttpProvider
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.whitechecker.PageLoadFailureCategory
import com.renteto.feature.widgets.NBWebView
import events.EventLogger
import crash.RenderCrashHandler
import app.callbacks.ActionDispatcher
import app.callbacks.Callback2
import web.url.WebUriHandler
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import okhttp3.Request

/**
 * This webView is read only by onRenderProcessGone, for its tag, context and url, and it may be
 * null.
 */
class NbWebViewClient(var webView: NBWebView?) : WebViewClient() {
    var urlHandler: WebUriHandler? = null
    var pageStartedCallback: Callback2<String>? = null
    var pageFinishedCallback: Callback2<String>? = null
    var errorCallback: Callback2<String>? = null
    /**
     * pendingWebView and pendingLoadCallback are set and cleared together; a second
     * waitForUrlOverride before any navigation replaces the first.
     */
    var pendingWebView: NBWebView? = null
    var pendingLoadCallback: Callback2<String>? = null

    /**
     * Lets the next navigation in webView through and reports its url to callback once (a new
     * window's first page).
     */
    fun waitForUrlOverride(webView: NBWebView, callback: Callback2<String>) {
        pendingWebView = webView
        pendingLoadCallback = callback
    }

    // One-shot flag: when true, the next main frame request is fetched through the
    // fetch server instead of loaded directly by the WebView.
    var interceptNextMainFrame: Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        webView: WebView, errorCode: Int, description: String, failingUrl: String
    ) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        ActionDispatcher.dispatch(failingUrl, errorCallback)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // Only the view armed by waitForUrlOverride takes this path. Its URL goes to
        // pendingLoadCallback, and the pair is cleared so the callback fires once. Returning false
        // lets the WebView load the page itself.
        if (pendingWebView != null && pendingWebView == webView) {
            ActionDispatcher.dispatch(url, pendingLoadCallback)
            pendingWebView = null
            pendingLoadCallback = null
            return false
        }
        // This overload carries no request headers, so null is passed; the handler's return value
        // decides whether the WebView skips the load.
        return urlHandler!!.handleUrl(webView, Uri.parse(url), null)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError
    ) {
        // super calls the deprecated overload above for main-frame requests, so those failures
        // also reach errorCallback; subresource errors are only logged.
        super.onReceivedError(view, request, error)
        EventLogger.logMessage("Receive Error in nbwebview : "+error.errorCode+" "+error.description)
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView, request: WebResourceRequest
    ): Boolean {
        if (pendingWebView != null && pendingWebView == webView) {
            ActionDispatcher.dispatch(request.url.toString(), pendingLoadCallback)
            pendingWebView = null
            pendingLoadCallback = null
            return false
        }
        return urlHandler!!.handleUrl(webView, request.url, request.requestHeaders)
    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        ActionDispatcher.dispatch(url, pageFinishedCallback)
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        ActionDispatcher.dispatch(url, pageStartedCallback)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        EventLogger.logMessage("Render Process Gone in nbwebview")
        if (this.webView!=null){
            // Article views are recognised by their tag. Inside NewsDetailActivity, the page's
            // load parameters are marked as a render-process crash before reporting.
            if (this.webView!!.tag === "nested_scroll_web_view") {
                if (this.webView!!.context is NewsDetailActivity){
                    ((this.webView!!.context) as NewsDetailActivity).fragment?.getPageLoadParams()?.setLoadFailureCategory(PageLoadFailureCategory.WEB_RENDER_PROCESS_CRASH)
                }
                reportRenderProcessGone("Article NBWebViewClient: ", detail)
                EventLogger.logWebRenderGone(this.webView!!.context, "ArticleNBWeb",  this.webView!!.url, detail.didCrash())
            }
            else{
                reportRenderProcessGone("Other NBWebViewClient: ", detail)
                EventLogger.logWebRenderGone(this.webView!!.context, "OtherNBWeb",  this.webView!!.url, detail.didCrash())
            }
        }
        else{
            // With no webView held, nothing identifies the view, so context and url are logged as
            // null.
            reportRenderProcessGone("NBWebViewClient: ", detail)
            EventLogger.logWebRenderGone(null, "NBWeb", null, detail.didCrash())
        }
        RenderCrashHandler.handleRenderProcessGone(view, detail, null)
        // Returning true tells the framework the loss was handled, so the app process is not
        // killed along with the renderer.
        return true
    }

    companion object {
        @JvmStatic
        fun reportRenderProcessGone(prefix: String, detail: RenderProcessGoneDetail) {
            // The message is the prefix followed by the cause, e.g. "Article NBWebViewClient: The
            // WebView rendering process crashed."
            if (!detail.didCrash()) {
                // Renderer was killed because the system ran out of memory.
                EventLogger.reportError(Throwable("$prefix" + "System killed the WebView rendering process to reclaim memory."))
                return
            }
            EventLogger.reportError(Throwable("$prefix" + "The WebView rendering process crashed."))
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        // The flag is cleared before fetching, so subframes, resources and later pages load
        // normally even when this fetch fails.
        if (interceptNextMainFrame && request.isForMainFrame) {
            interceptNextMainFrame = false
            val fetchUrl =
                "https://fetch-server.example/fetch?url=${URLEncoder.encode(url)}"
            try {
                // execute() blocks, but shouldInterceptRequest runs off the UI thread, so a
                // synchronous call is allowed here.
                val client = OkHttpProvider.getNormalOkhttpClient()!!
                val builder = Request.Builder()
                // The WebView's own request headers are forwarded to the fetch endpoint along with
                // the encoded page URL.
                for ((key, value) in request.requestHeaders) {
                    builder.addHeader(key, value)
                }
                builder.url(fetchUrl)
                builder.method("GET", null)
                val response = client.newCall(builder.build()).execute()
                val headers = HashMap<String, String>()
                // Repeated header names keep only the last value, since map keys are unique.
                for ((first, second) in response.headers) {
                    headers[first] = second
                }
                // The whole body is read into memory and served back as UTF-8 HTML with the
                // upstream status code.
                return WebResourceResponse(
                    "text/html",
                    "utf-8",
                    response.code,
                    "success",
                    headers,
                    response.body!!.string().byteInputStream()
                )
            } catch (e: IOException) {
                // On a network failure the request is handed back to the WebView, which loads it
                // itself and reports any load error through its usual callbacks.
                EventLogger.logMessage("Fetch failed in nbwebview : " + e.message)
                return super.shouldInterceptRequest(view, request)
            }
        }
        // Returning the default null lets the WebView load the request itself.
        return super.shouldInterceptRequest(view, request)
    }
}
