/*
 * A WebView subclass that fixes its settings once at construction and then decides, per URL, how
 * much of the app's identity a page gets. Each load through loadUrl or loadParam first calls
 * onLoadUrl, which sets popups, user agent and session cookie by whether UrlUtils trusts the URL.
 * It then builds the address and headers from a Param whose callbacks are bound onto the view's
 * no-op base. A fragment is split off before query parameters are added and restored after them.
 */
package com.renteto.feature.widgets

import analytics.EventUploader
import app.navigation.WebChromeHandler
import app.navigation.NbWebViewClient
import app.navigation.OnLoadFinishedListener
import app.navigation.UrlUtils
import app.dispatch2.JsBridge
import app.util.PreferenceStore
import app.util.putString
import app.telemetry.CrashReporter
import app.callbacks.ActionDispatcher
import app.callbacks.Callback2
import app.callbacks2.StringConcat
import flags.AdFeatureFlag
import config.RemoteConfig
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import com.renteto.data.GlobalDataCache
import java.util.HashMap
import java.util.Locale

open class NBWebView : WebView {

    /**
     * Stays zero until the first redraw with content, then holds that time in milliseconds, so the
     * listener fires at most once.
     */
    private var mContentInitTime: Long = 0
    private var mNBWebViewListener: OnLoadFinishedListener? = null
    private val mWebViewClient: NbWebViewClient
    private val mWebChromeClient: WebChromeHandler

    private var nbUserAgent: String? = null
    private var originalUserAgent: String? = null
    private var mNBJsBridge: JsBridge? = null
    private var urlAnchorString: String? = null

    val contentInitTime: Long
        get() = mContentInitTime

    /**
     * Holds a URL plus two callback chains, one that appends query parameters to a StringBuilder
     * and one that fills a header map; each add method returns this Param so calls can be chained.
     */
    class Param(url: String?, internal var urlParams: Callback2<StringBuilder>?, internal var headers: Callback2<MutableMap<String, String>>?) {
        internal val url: String?

        init {
            if (url != null) {
                val guessUrl = URLUtil.guessUrl(url)
                // Plain http URLs that are trusted or contain either listed host are moved to
                // https by replacing the seven-character http scheme prefix, so an http address
                // with host h and path p becomes the same address on https. Every other URL keeps
                // its guessed form.
                if (!UrlUtils.isTrustedUrl(guessUrl) && !guessUrl.contains("mainsite.example") && !guessUrl.contains("partnersite.example")
                        || !URLUtil.isHttpUrl(guessUrl)) {
                    this.url = guessUrl
                } else {
                    this.url = "https://" + guessUrl.substring(7)
                }
            } else {
                this.url = null
            }
        }

        fun addParam(key: String, value: String): Param {
            return bind4Url(Callback2<StringBuilder> { builder -> UrlUtils.appendEncodedParam(key, value, builder) })
        }

        fun addParam(key: String, value: Any): Param {
            return bind4Url(Callback2<StringBuilder> { builder -> UrlUtils.appendParam(key, value, builder) })
        }

        fun bind4Url(callback: Callback2<StringBuilder>): Param {
            // A new callback is combined with the existing one through bind rather than replacing
            // it, so parameters accumulate across calls.
            urlParams = if (urlParams != null) urlParams!!.bind(callback) else callback
            return this
        }

        fun addHeader(k: String, v: String): Param {
            return (bind4Header(Callback2<MutableMap<String, String>> { map -> map[k] = v }))
        }

        fun addHeaders(headers: Map<String, String>?): Param {
            return if (headers == null) this else bind4Header(Callback2<MutableMap<String, String>> { map -> map.putAll(headers) })
        }

        fun bind4Header(callback: Callback2<MutableMap<String, String>>): Param {
            headers = if (headers != null) headers!!.bind(callback) else callback
            return this
        }
    }

    private fun dealUrlWithAnchor(url: String?): String? {
        var url = url
        // url must be non-null. A URL such as page?a=1#top is cut to page?a=1 with top stored, so
        // loadParam can add query parameters ahead of the fragment.
        if (url!!.contains(URL_ANCHOR_TAG)) {
            val parts = url.split(URL_ANCHOR_TAG)
            url = parts[0]
            urlAnchorString = parts[1]
        }
        return url
    }

    /**
     * Base for every load, with no URL and no-op callbacks, so its urlParams and headers are
     * non-null for the !! in loadParam.
     */
    private val viewParam = Param(null, Callback2<StringBuilder> { }, Callback2<MutableMap<String, String>> { })

    constructor(context: Context?) : this(context, null) {}

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.webViewStyle) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {

        mWebChromeClient = WebChromeHandler(getContext(), this)
        mWebViewClient = NbWebViewClient(this)
        init()
    }

    companion object {
        private val URL_ANCHOR_TAG = "#"

        init {
            // Runs once when the class loads; the debugging switch is process-wide, so the
            // preference affects every WebView in the app.
            if (PreferenceStore.isEnabled("webview_debuggable")) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

        @JvmStatic
        fun makeParam(url: String): Param {
            // Trusted URLs get the app's query params and its session cookie as a header;
            // untrusted ones get neither.
            return if (UrlUtils.isTrustedUrl(url)) {
                // The header callback reads the cookie when it runs in loadParam, not when the
                // Param is built; a null cookie adds no header.
                Param(url, StringConcat(), Callback2<MutableMap<String, String>> { headers ->
                    GlobalDataCache.getInstance().cookie?.let { headers["Cookie"] = it }
                })
            } else {
                Param(url, Callback2<StringBuilder> { }, null)
            }
        }

        private fun makeUserAgent(orig: String?): String {
            val sb = StringBuilder()
            // Empty input yields the app token alone, input that already contains it is kept as
            // is, and anything else gets a space and the token appended.
            if (TextUtils.isEmpty(orig)) {
                sb.append("sampleapp/25.42.0")
            } else if (orig!!.contains("sampleapp/25.42.0")) {
                sb.append(orig)
            } else {
                sb.append(orig).append(" sampleapp/25.42.0")
            }
            return sb.toString()
        }
    }

    override fun loadUrl(url: String) {
        if (url.startsWith("javascript:")) {
            // JSCallback not used.
            super.evaluateJavascript(url.substring("javascript:".length), null)
        } else {
            loadParam(makeParam(dealUrlWithAnchor(url)!!))
        }
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        // The caller's headers join makeParam's header callback through addHeaders, after the same
        // fragment split as the one-argument overload.
        loadParam(makeParam(dealUrlWithAnchor(url)!!).addHeaders(headers))
    }

    override fun getWebChromeClient(): WebChromeHandler {
        return mWebChromeClient
    }

    override fun getWebViewClient(): NbWebViewClient {
        return mWebViewClient
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        val webSettings = settings
        webSettings.javaScriptEnabled = true
        // Database storage is enabled only while the remote flag is off; otherwise the WebView
        // default stays.
        if (!RemoteConfig.instance.isEnabled(
                AdFeatureFlag.WEBVIEW_DATABASE_UNABLE.key,
                AdFeatureFlag.WEBVIEW_DATABASE_UNABLE.defaultValue
            )
        ) {
            webSettings.databaseEnabled = true
        }
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowContentAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.textZoom = 100
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        mNBJsBridge = JsBridge.attach(this)

        webViewClient = mWebViewClient
        webChromeClient = mWebChromeClient

        // to disable popup window
        val supportWindow = false
        webSettings.setSupportMultipleWindows(supportWindow)
        webSettings.javaScriptCanOpenWindowsAutomatically = supportWindow

        // Saved so that untrusted pages get the system agent back after a trusted page has set the
        // app agent.
        originalUserAgent = webSettings.userAgentString
        val origUA = originalUserAgent!!.lowercase(Locale.ROOT)
        val pos = origUA.indexOf("chrome/")
        // The version is the text from the Chrome token up to the next space, minus the
        // seven-character token: for an agent containing Chrome/120.0.1 Mobile it is 120.0.1. It
        // goes to the global cache, preferences and crash-report keys.
        if (pos > 0) {
            val uaString = originalUserAgent!!.substring(pos)
            val vEnd = uaString.indexOf(" ")
            val chromeVer = uaString.substring(7, vEnd)
            GlobalDataCache.getInstance().chromeVersion = chromeVer
            putString("user_web_view_version", chromeVer)
            CrashReporter.getInstance().setCustomKey("chrome_ver", chromeVer)

            EventUploader.trackCrashLog(
                    chromeVer,
                    "chrome_ver"
            )
        }
        nbUserAgent = makeUserAgent(originalUserAgent)
    }

    fun setNBWebViewListener(listener: OnLoadFinishedListener?) {
        mNBWebViewListener = listener
    }

    override fun invalidate() {
        super.invalidate()
        // The first redraw with nonzero contentHeight counts as load finished; the zero check
        // keeps later redraws from firing the listener again.
        if (mContentInitTime == 0L && contentHeight != 0) {
            mContentInitTime = System.currentTimeMillis()
            if (mNBWebViewListener != null) {
                mNBWebViewListener!!.onLoadFinished()
            }
        }
    }

    fun jsReloadList() {
        loadUrl("javascript:window.reloadList()")
    }

    fun loadParam(param: Param) {
        val url = param.url
        // Settings for this URL are applied before the request is sent, so the agent and cookie
        // match it.
        onLoadUrl(url)
        val append = StringBuilder(url)

        val headers = HashMap<String, String>()
        // Each load runs the base callbacks bound with this Param's into the URL builder and a
        // fresh header map, so headers never carry over between loads.
        ActionDispatcher.dispatch(append, viewParam.urlParams!!.bind(param.urlParams))
        ActionDispatcher.dispatch(headers, viewParam.headers!!.bind(param.headers))

        if (!TextUtils.isEmpty(urlAnchorString)) {
            append.append(URL_ANCHOR_TAG).append(urlAnchorString)
        }
        // Cleared on every load so that a fragment from one loadUrl call is never attached to a
        // later load that had none.
        urlAnchorString = null
        // Must use super to avoid recursion.
        super.loadUrl(append.toString(), headers)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun onLoadUrl(url: String?) {
        // Trusted URLs get popups, the app agent and the session cookie; others get popups off and
        // the saved system agent, resetting the popup and agent settings a trusted load may have
        // left.
        if (UrlUtils.isTrustedUrl(url)) {
            // to enable popup window
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.userAgentString = nbUserAgent
            // a reader with no session (a guest, or signed out) has no cookie to set
            GlobalDataCache.getInstance().cookie?.let { CookieManager.getInstance().setCookie(url, it) }
        } else {
            // to disable popup window
            settings.setSupportMultipleWindows(false)
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.userAgentString = originalUserAgent
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(Throwable("NBWebView setOverScrollMode", e))
            e.printStackTrace()
        }

    }

    fun waitForUrlOverride() {
        // The client gets a callback that runs onLoadUrl on each URL it hands back, so the per-URL
        // settings follow that URL too.
        mWebViewClient.waitForUrlOverride(this, Callback2<String> { url -> onLoadUrl(url) })
    }

}
