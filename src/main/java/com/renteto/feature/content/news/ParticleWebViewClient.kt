/*
 * Intercepts navigation and resource loading for an article WebView and reports page events to
 * listener callbacks. Link clicks pass through the url listener, an ad-click blocker and openUrl,
 * which picks an external browser, an in-app WebView or the url dispatcher. Resource requests go
 * through a chain in shouldInterceptRequest: a prefix block list, bundled assets, files of a local
 * web template, and, for an untrusted origin page, a direct or proxied fetch over a lazily built
 * shared OkHttp client. The origin url, block list, template name and cache type come from
 * setters, and every intercepted request reads their current values.
 */
package com.renteto.feature.content.news

import app.focus.AssetReader

import app.common.ui.ProcessUtils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import flags.AdFeatureFlag

import com.renteto.ParticleApplication
import com.renteto.api.NetworkEventListener
import com.renteto.api.OkHttpProvider
import com.renteto.api.interceptor.TrackInterceptor
import com.renteto.common.web.singleprocess.SingleProcessWebViewActivity
import com.renteto.feature.content.blocker.WebAdsClickEventBlocker
import com.renteto.feature.devmode.ui.gotoanywhere.UrlDispatcher
import com.renteto.feature.home.util.AppScanUtil
import com.renteto.feature.newsdetail.NewsDetailActivity

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

import app.navigation.UrlUtils

import config.RemoteConfig

import app.misc.CommunityPolicyUrls

import ads.events.NewsEventReporter

import events.EventLogger

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

import app.offline.WebTemplateManager

import crash.RenderCrashHandler

import appcontext.AppContextHolder

import net.landevex.LoggingInterceptor

/**
 * The WebView reference is cleared once its render process dies. Both listeners may be null, and
 * every call on a listener is guarded by a null check.
 */
class ParticleWebViewClient(
        private var mWebView: WebView?,
        private var mPageListener: PageListener?,
        private var mUrlListener: UrlListener?,
    ) : WebViewClient() {
        interface UrlListener {
            /**
             * Returning true consumes the navigation before any other handling, including the
             * ad-click blocker.
             */
            fun processedUrl(uri: Uri): Boolean

            /**
             * Receives non-http urls from the request-based overload just before the WebView goes
             * back.
             */
            fun processedNonStandardUrl(url: String?)

            /**
             * Called right before the page is fetched through the community policy url. statusCode
             * is null in direct mode and on a timeout; otherwise it is the failed status from the
             * direct fetch.
             */
            fun requestCacheServer(
                url: String?,
                statusCode: Int?,
            )
        }

        interface PageListener {
            /**
             * Not called for about:blank; it runs after the fcp_observer.js asset has been
             * injected.
             */
            fun onPageStarted(url: String)

            fun onPageFinished(url: String)

            /**
             * Fired only for errors on the main-frame request whose url equals the origin url.
             */
            fun onPageLoadError(
                errorCode: Int,
                description: String,
                url: String?,
            )

            /**
             * Uses the same origin-url main-frame filter as onPageLoadError, and fires only when a
             * response is present.
             */
            fun onPageHttpError(
                request: WebResourceRequest,
                response: WebResourceResponse,
            )
        }

        /**
         * isRealForMainFrame compares this exactly, but the template index page is chosen by a
         * substring match against it.
         */
        private var mOriginUrl: String? = null
        /**
         * When this is non-empty, requests under /mp are served from this template's directory.
         */
        private var mTemplateName: String? = null
        /**
         * Url prefixes in this list are answered with an empty body; empty entries are ignored.
         */
        private var mUrlBlockList: List<String>? = null

        /**
         * Only "direct" and "fallback" change how the origin page is fetched; any other value,
         * including null, leaves it to the WebView.
         */
        private var article3rdCacheType: String? = null
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {
            // processedUrl runs first, so the listener can claim any url, even one the ad blocker
            // would block.
            if (mUrlListener != null && mUrlListener!!.processedUrl(Uri.parse(url))) {
                return true
            }
            // Blocked ad clicks are consumed, so the WebView neither loads nor opens them.
            if (WebAdsClickEventBlocker.isBlock(Uri.parse(url))) {
                return true
            }
            // Because && binds tighter than ||, a deeplink is opened even without a user gesture,
            // while an http url needs one.
            if (WebViewUtil.hasGesture(view) && WebViewUtil.isHttpUrl(url) || UrlDispatcher.isNBDeeplink(url)) {
                NewsEventReporter.reportClickHyperlink(url)
                openUrl(view.context, url)
                return true
            }
            // Urls with the apnews scheme are consumed and never loaded.
            return if (url.startsWith("apnews://")) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        /**
         * Unlike the string overload, this one also excludes redirects from the outbound-link
         * check and bounces other non-http urls back with goBack.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            if (mUrlListener != null && mUrlListener!!.processedUrl(request.url)) {
                return true
            }
            if (WebAdsClickEventBlocker.isBlock(request.url)) {
                return true
            }

            // Only user-initiated, non-redirect http navigations and deeplinks are handed to openUrl
            val isRedirect = request.isRedirect
            val isHasGesture = request.hasGesture()
            val url = request.url.toString()
            // As in the other overload, a deeplink matches regardless of redirect or gesture.
            if (!isRedirect && isHasGesture && WebViewUtil.isHttpUrl(url) || UrlDispatcher.isNBDeeplink(url)) {
                NewsEventReporter.reportClickHyperlink(url)
                openUrl(view.context, url)
                return true
            } else if (url.startsWith("apnews://")) {
                return true
            }
            // Non-http navigations that reach here are reported to the listener and undone with
            // goBack. Once the render process is gone, mWebView is null and this step is skipped.
            if (!WebViewUtil.isHttpUrl(url) && mWebView != null) {
                if (mUrlListener != null) {
                    mUrlListener!!.processedNonStandardUrl(url)
                }
                mWebView!!.goBack()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Runs a blocking GET on the calling thread with the given request headers and copies the
         * result into a WebResourceResponse. The whole body is read into a string and re-encoded
         * as UTF-8 bytes. The response is always labelled text/html, utf-8 with reason "success",
         * whatever its status code. Exceptions from the call propagate to the caller.
         */
        private fun requestUrl(
            url: String,
            headers: Map<String, String>,
        ): WebResourceResponse {
            val okHttpClient = getOkHttpClient()
            val requestBuilder = Request.Builder()
            for ((key, value) in headers) {
                requestBuilder.header(key, value)
            }
            requestBuilder.url(url)
            requestBuilder.method("GET", null)
            val request = requestBuilder.build()
            val call = okHttpClient.newCall(request)
            // Throws InterruptedIOException when the client's 10-second call timeout fires, and
            // the fallback branch treats that as a timeout.
            val response = call.execute()
            val responseHeaders = convertReponseHeadersToMap(response.headers)
            val responseString = response.body!!.string()
            val body: InputStream = ByteArrayInputStream(responseString.toByteArray())
            val statusCode = response.code
            return WebResourceResponse("text/html", "utf-8", statusCode, "success", responseHeaders, body)
        }

        /**
         * When a header name repeats, the last value wins; for example, two Set-Cookie headers
         * leave only the second.
         */
        private fun convertReponseHeadersToMap(headers: Headers): Map<String, String> {
            val map = HashMap<String, String>()
            for (pair in headers) {
                map[pair.first] = pair.second
            }
            return map
        }

        /**
         * Tries each source in order and returns the first hit: block list, bundled asset, web
         * template file, then the origin-page fetch. A request none of them answers falls through
         * to the WebView's own loading.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            val requestUrl = request.url.toString()
            val assetPath = WebViewUtil.getAssetPath(requestUrl)
            val isBlocked = isUrlBlocked(requestUrl)
            // Blocked urls get an empty text/plain body, so the page sees a successful empty load
            // rather than an error.
            if (isBlocked) {
                val utf8 = StandardCharsets.UTF_8.encode("")
                return WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream(utf8.array()))
            }
            // The mime type comes from the url's lowercased extension. If the asset cannot be
            // opened, the exception is swallowed and the chain continues.
            if (!TextUtils.isEmpty(assetPath)) {
                val extension = MimeTypeMap.getFileExtensionFromUrl(requestUrl)
                val mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        extension.lowercase(
                            Locale.getDefault(),
                        ),
                    )
                try {
                    val assetManager = ParticleApplication.instance.assets
                    return WebResourceResponse(mimeType, "UTF-8", assetManager.open(assetPath!!))
                } catch (ignored: Exception) {
                }
            }
            // Template serving applies only when a template name is set and the request url has a
            // non-empty path.
            if (!TextUtils.isEmpty(mTemplateName)) {
                var file: File? = null
                val requestUrl2 = request.url.toString()
                val path = request.url.path
                if (!path.isNullOrEmpty()) {
                    var filePath = ""
                    // The main-frame request whose path is contained in the origin url is served
                    // the template's index.html.
                    if (request.isForMainFrame && !TextUtils.isEmpty(mOriginUrl) && mOriginUrl!!.contains(path)) {
                        filePath = WebTemplateManager.templateDir(mTemplateName) + "/index.html"
                    } else if (path.startsWith("/mp/crime")) {
                        filePath = WebTemplateManager.templateDir(mTemplateName) + path.substring(9)
                    } else if (path.startsWith("/mp")) {
                        // Strips the 3-character "/mp", so "/mp/style.css" becomes the template
                        // directory plus "/style.css".
                        filePath = WebTemplateManager.templateDir(mTemplateName) + path.substring(3)
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        val candidate = File(filePath)
                        // Rejects paths that resolve outside the template directory, such as
                        // "/mp/../../x", so only files under it are served.
                        if (isInsideDir(candidate, WebTemplateManager.templateDir(mTemplateName))) {
                            file = candidate
                        }
                    }
                    if (file != null && file.exists()) {
                        try {
                            // The mime type is picked by a substring check on the full url, and
                            // ".css" is checked last, so a url containing both ".js" and ".css" is
                            // served as text/css.
                            var mimeType = "text/html"
                            if (requestUrl2.contains(".js")) {
                                mimeType = "text/javascript"
                            }
                            if (requestUrl2.contains(".css")) {
                                mimeType = "text/css"
                            }
                            return WebResourceResponse(mimeType, "UTF-8", FileInputStream(file))
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Only the untrusted origin page itself is fetched here; subresources and trusted urls
            // load normally.
            if (isRealForMainFrame(request) && !UrlUtils.isTrustedUrl(requestUrl)) {
                // Direct mode always goes through the community policy url, with the original url
                // encoded into its url query parameter. A failure falls through to normal loading.
                if ("direct" == article3rdCacheType) {
                    if (mUrlListener != null) {
                        mUrlListener!!.requestCacheServer(requestUrl, null)
                    }
                    val CPurl = CommunityPolicyUrls.communityPolicyUrl + "?url=" + URLEncoder.encode(requestUrl)
                    try {
                        return requestUrl(CPurl, request.requestHeaders)
                    } catch (ignored: Exception) {
                    }
                } else if ("fallback" == article3rdCacheType) {
                    // Fallback mode first fetches the url itself and returns the result on status
                    // 200.
                    var socketTimeout = false
                    var webResourceResponse: WebResourceResponse? = null
                    try {
                        webResourceResponse = requestUrl(requestUrl, request.requestHeaders)
                    } catch (e: InterruptedIOException) {
                        socketTimeout = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (webResourceResponse != null && webResourceResponse.statusCode == 200) {
                        return webResourceResponse
                    }
                    // A non-200 status or a timeout triggers the proxy fetch; a 403 passes 403 to
                    // the listener, a timeout passes null. Any other exception leaves
                    // webResourceResponse null with no timeout, so the request falls through to
                    // normal loading.
                    if (webResourceResponse != null && webResourceResponse.statusCode != 200 || socketTimeout) {
                        if (mUrlListener != null) {
                            mUrlListener!!.requestCacheServer(
                                requestUrl,
                                webResourceResponse?.statusCode,
                            )
                        }
                        val CPurl = CommunityPolicyUrls.communityPolicyUrl + "?url=" + URLEncoder.encode(requestUrl)
                        try {
                            return requestUrl(CPurl, request.requestHeaders)
                        } catch (e: Exception) {
                            // If the proxy fetch also fails, the page receives a synthetic 408
                            // whose body is the exception message, or "error" when there is none.
                            val error = if (TextUtils.isEmpty(e.message)) "error" else e.message.toString()
                            return WebResourceResponse(
                                "text/html",
                                "utf-8",
                                408,
                                "cache server timeout",
                                emptyMap(),
                                ByteArrayInputStream(error.toByteArray()),
                            )
                        }
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        /** check request url is the origin url  */
        fun isRealForMainFrame(request: WebResourceRequest): Boolean {
            // Uses exact string equality, so a main-frame url that differs from mOriginUrl in any
            // character, for example after a redirect, does not count.
            return (
                request.isForMainFrame &&
                    request.url != null &&
                    (
                        request.url.toString() == mOriginUrl
                    )
            )
        }

        /**
         * Compares canonical paths, which resolve ".." and symbolic links. A separator is required
         * after the base, so "/data/tpl2" is not inside "/data/tpl". A null or empty base is
         * treated as the filesystem root, and an IOException counts as outside.
         */
        private fun isInsideDir(
            file: File,
            baseDir: String?,
        ): Boolean {
            return try {
                val base = (if (baseDir.isNullOrEmpty()) File(File.separator) else File(baseDir)).canonicalPath
                val target = file.canonicalPath
                target == base || target.startsWith(base.trimEnd(File.separatorChar) + File.separator)
            } catch (e: IOException) {
                false
            }
        }

        /**
         * Plain prefix match against each configured entry; a null url or a null list never
         * blocks.
         */
        private fun isUrlBlocked(url: String?): Boolean {
            if (mUrlBlockList != null && url != null) {
                for (prefix in mUrlBlockList!!) {
                    if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                        return true
                    }
                }
            }
            return false
        }

        override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            // about:blank is skipped for both the script injection and the listener.
            if (url != null && url != "about:blank") {
                // The asset script is read on each page start and wrapped in an immediately
                // invoked function, so its top-level declarations stay local to that function.
                view.loadUrl(
                    "javascript:   (function() { " +
                        AssetReader.readAsset(AppContextHolder.context, "fcp_observer.js") +
                        "    }    )();",
                )
                if (mPageListener != null) {
                    mPageListener!!.onPageStarted(url)
                }
            }
        }

        override fun onPageFinished(
            view: WebView,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            if (url != null && url != "about:blank") {
                if (mPageListener != null) {
                    mPageListener!!.onPageFinished(url)
                }
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            // Subresource errors and errors on any other main-frame url are ignored; only the
            // origin page's own failure reaches the listener and the log.
            if (isRealForMainFrame(request)) {
                val requestUrl = request.url.toString()
                val errorCode = error.errorCode
                val description = error.description.toString()
                if (mPageListener != null) {
                    mPageListener!!.onPageLoadError(errorCode, description, requestUrl)
                }
                EventLogger.logMessage("Receive Error in detail page : ${error.errorCode} ${error.description}")
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (mPageListener != null && errorResponse != null && isRealForMainFrame(request)) {
                mPageListener!!.onPageHttpError(request, errorResponse)
            }
        }

        /**
         * Reports the loss of the WebView render process and hands it to the crash handler.
         */
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail,
        ): Boolean {
            EventLogger.logMessage("Render Process Gone in detail page : ")
            // The WebView's tag selects the label: "nested_scroll_web_view" is logged as
            // ArticleWeb and any other tag as OtherWeb. A null reference is logged as ParticleWeb
            // with no context or url.
            if (mWebView != null) {
                if (mWebView!!.tag === "nested_scroll_web_view") {
                    logRenderProcessGone("Article ParticleWebViewClient: ", detail)
                    EventLogger.logWebRenderGone(
                        mWebView!!.context,
                        "ArticleWeb",
                        mWebView!!.url,
                        detail.didCrash(),
                    )
                } else {
                    logRenderProcessGone("Other ParticleWebViewClient: ", detail)
                    EventLogger.logWebRenderGone(
                        mWebView!!.context,
                        "OtherWeb",
                        mWebView!!.url,
                        detail.didCrash(),
                    )
                }
            } else {
                logRenderProcessGone("ParticleWebViewClient: ", detail)
                EventLogger.logWebRenderGone(null, "ParticleWeb", null, detail.didCrash())
            }
            // Dropping the reference means the goBack step in shouldOverrideUrlLoading is skipped
            // from then on.
            mWebView = null
            RenderCrashHandler.handleRenderProcessGone(view, detail, mPageListener)
            // Returning true tells Android the app has handled the loss, so the app process is not
            // killed along with the renderer.
            return true
        }

        private fun logRenderProcessGone(
            prefix: String,
            detail: RenderProcessGoneDetail,
        ) {
            // didCrash is false when the system stopped the renderer rather than the renderer
            // crashing, and the two cases are reported as separate errors.
            if (!detail.didCrash()) {
                EventLogger.reportError(
                    Throwable(
                        prefix + "System killed the WebView rendering process to reclaim memory.",
                    ),
                )
            } else {
                EventLogger.reportError(Throwable(prefix + "The WebView rendering process crashed."))
            }
        }

        /**
         * This setter and the next three feed shouldInterceptRequest and isRealForMainFrame. Each
         * request reads whatever value is current, so they are set before the page is loaded.
         */
        fun setArticle3rdCacheType(article3rdCacheType: String?) {
            this.article3rdCacheType = article3rdCacheType
        }

        fun setOriginUrl(originUrl: String?) {
            mOriginUrl = originUrl
        }

        fun setUrlBlockList(urlBlockList: List<String>?) {
            mUrlBlockList = urlBlockList
        }

        fun setWebTemplateName(templateName: String?) {
            mTemplateName = templateName
        }

        /**
         * Opens a clicked link inside the app, in an external browser, or through the url dispatcher.
         */
        private fun openUrl(
            context: Context,
            url: String,
        ) {
            // Only NewsDetailActivity gets the click logging and the remote flag handling; other
            // contexts go straight to UrlDispatcher. A news detail link also falls through to the
            // dispatcher when the flag is 0 and no listed host matches.
            if (context is NewsDetailActivity) {
                val fragment = context.fragment
                fragment?.logClickDoc("clickLink")
                // Links leave the app when the flag is non-zero or the host is listed; a value of
                // 2 or a listed host opens a browser, preferring Chrome when installed, and any
                // other value opens the in-app single-process WebView.
                if (RemoteConfig.instance.getInt(0, AdFeatureFlag.OPEN_LINKS_OUTSIDE.key) != 0 || shouldOpenLinkOutside(url)) {
                    when {
                        RemoteConfig.instance.getInt(0, AdFeatureFlag.OPEN_LINKS_OUTSIDE.key) == 2 || shouldOpenLinkOutside(url) -> {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            // Without Chrome installed and enabled, the intent is left open for
                            // any browser to handle.
                            if (AppScanUtil.isAppInstalledAndEnabled("com.android.chrome")) {
                                browserIntent.setPackage("com.android.chrome")
                            }
                            mWebView!!.context.startActivity(browserIntent)
                        }

                        else -> {
                            SingleProcessWebViewActivity.launchForFilter(
                                context,
                                url,
                            )
                            // PAGE_WEB_VIEW is logged only from the main process.
                            if (ProcessUtils.isMainProcess) {
                                EventRouter.logEventWithDefaults(TrackingEvent2.PAGE_WEB_VIEW)
                            }
                        }
                    }
                    return
                }
            }
            UrlDispatcher.dispatch(context, url)
        }

        private fun shouldOpenLinkOutside(url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            val whiteListDomains =
                RemoteConfig.instance.getString(AdFeatureFlag.OPEN_LINKS_IN_CHROME_DOMAIN.key, "")
            val host = UrlUtils.extractHost(url)
            if (host == null || TextUtils.isEmpty(whiteListDomains)) {
                return false
            }
            val whiteListDomainArr = whiteListDomains.split(";".toRegex()).toTypedArray()
            for (domain in whiteListDomainArr) {
                if (!TextUtils.isEmpty(domain) && host.startsWith(domain)) {
                    return true
                }
            }
            return false
        }

        companion object {
            /**
             * One client is shared by all instances and built on first use. Volatile makes the
             * finished client visible to threads that skip the lock.
             */
            @Volatile
            private var okHttpClient: OkHttpClient? = null

            /**
             * Creates the listener that tracks network events of web requests.
             */
            fun createEventListener(call: Call?): EventListener {
                // Each call gets its own NetworkEventListener instance.
                return NetworkEventListener()
            }
        }

        /**
         * Uses double-checked locking on the OkHttpProvider class. The outer check avoids locking
         * once the client is built, and the inner check stops two threads that both saw null from
         * building it twice. Interceptors run in the order added, logging before tracking.
         */
        private fun getOkHttpClient(): OkHttpClient {
            if (okHttpClient == null) {
                synchronized(OkHttpProvider::class.java) {
                    if (okHttpClient == null) {
                        val builder = OkHttpClient.Builder()
                        // Bounds each whole call, from connecting to reading the body, at 10
                        // seconds.
                        builder.callTimeout(10L, TimeUnit.SECONDS)
                        builder.addInterceptor(LoggingInterceptor())
                        builder.addInterceptor(TrackInterceptor())
                        builder.eventListenerFactory { call -> createEventListener(call) }
                        okHttpClient = builder.build()
                    }
                }
            }
            return okHttpClient!!
        }
    }
