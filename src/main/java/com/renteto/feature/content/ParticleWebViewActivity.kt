/*
 * Shows a single web page from the intent's "url" extra in a WebView, with a progress bar, back
 * and forward buttons, a close action, fullscreen video, render-process monitoring and two
 * JavaScript bridges. onCreate wires everything and must run before any other member, because
 * mWebView is lateinit. The WebViewClient records each page's URL in mCurrentUrl; the bridge's sid
 * getter reads it from the JavaScript thread to decide whether to hand out the session cookie.
 * Render-process callbacks set mUnResponsive and the terminate flags, which are read back when
 * logging. maskView is shown when the share screen opens and hidden again in onResume.
 */
package com.renteto.feature.content

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import config.RemoteConfig
import crash.RenderCrashHandler
import flags.AdFeatureFlag.WEBVIEW_DATABASE_UNABLE
import app.dispatch2.JsBridge
import app.dispatch2.PageLifecycle
import events.EventLogger
import app.common.ui.ToastUtils
import app.navigation.UrlUtils

import com.renteto.data.GlobalDataCache
import com.renteto.data.ShareData
import com.renteto.feature.content.news.WebViewUtil
import com.renteto.feature.share.ShareAppActivity
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.infra.ui.ThemeManager
import com.renteto.R

/**
 * Open so subclasses can reuse the whole setup; mWebView is protected for the same reason.
 */
open class ParticleWebViewActivity : AppOpenAdActivity() {
    protected lateinit var mWebView: WebView
    private lateinit var mProgress: ProgressBar
    private var maskView: View? = null
    /**
     * Starts as the "url" extra and is replaced once by the URL of the first page that finishes
     * loading, so it ends up holding the final address after any redirects.
     */
    private var mPageURL: String? = null
    /**
     * Written on the UI thread by the WebViewClient and read on the JavaScript bridge thread by
     * sid, so volatile is needed to make the latest page URL visible there.
     */
    @Volatile
    private var mCurrentUrl: String? = null
    /**
     * Guards the one-time overwrite of mPageURL in onPageFinished.
     */
    private var mPageFirstLoad = false
    /**
     * True between an unresponsive callback and a later responsive one; onDestroy logs it if it is
     * still set.
     */
    private var mUnResponsive = false

    /**
     * These two flags are only passed to the terminate log; on devices below Android Q they stay
     * false.
     */
    private var renderProcessTerminateCalled = false
    private var terminateResult = false

    private var mCid: Long = 0

    /**
     * Nullable, and updateButtonStatus skips either button when findViewById did not find it.
     */
    private var mPrevButton: ImageButton? = null
    private var mNextButton: ImageButton? = null

    /**
     * Shows the bar at 5 so there is feedback right away; onProgressChanged then drives it and
     * hides it at 100.
     */
    private fun resetProgress() {
        mProgress.visibility = View.VISIBLE
        mProgress.progress = 5
    }

    /**
     * Called after each finished page, so the buttons follow the WebView's current history.
     */
    private fun updateButtonStatus() {
        if (mNextButton != null) {
            mNextButton!!.isEnabled = mWebView.canGoForward()
        }

        if (mPrevButton != null) {
            mPrevButton!!.isEnabled = mWebView.canGoBack()
        }
    }

    /**
     * Removes every child of the decor view, including the WebView and any fullscreen video view,
     * before the activity finishes.
     */
    override fun finish() {
        val decorView = window.decorView as ViewGroup
        decorView.removeAllViews()
        super.finish()
    }

    /**
     * The signature fits an android:onClick handler, and view isn't read; with no history this
     * does nothing.
     */
    fun goBack(view: View) {
        if (mWebView.canGoBack()) {
            resetProgress()
            mWebView.goBack()
        }
    }

    fun goForward(view: View) {
        if (mWebView.canGoForward()) {
            resetProgress()
            mWebView.goForward()
        }
    }

    /**
     * Null or empty input returns early, so the !! below cannot throw.
     */
    fun loadUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        mWebView.loadUrl(url!!)
    }

    /**
     * Lets a layout button close the page exactly like the system back key.
     */
    fun onBack(view: View?) {
        onBackPressed()
    }

    /**
     * Replaces the page with about:blank before leaving, so back always closes the activity rather
     * than stepping through web history; the exit uses only a slide-out-bottom animation.
     */
    override fun onBackPressed() {
        mWebView.loadUrl("about:blank")
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        pageName = "uiWebView"
        super.onCreate(savedInstanceState)
        // requestFeature has to come before setContentView below, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        // translucent status bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.decorView.setBackgroundColor(resources.getColor(R.color.gray10))
        // Zero padding lets the page extend under the translucent status bar.
        window.decorView.findViewById<View>(android.R.id.content).setPadding(0, 0, 0, 0)

        ThemeManager.applyDefaultTheme(this)
        setContentView(R.layout.activity_web_view)
        mWebView = findViewById(R.id.web_view)
        mProgress = findViewById(R.id.progress_bar)
        mPrevButton = findViewById(R.id.button_prev)
        mNextButton = findViewById(R.id.button_next)
        maskView = findViewById(R.id.webview_activity_mask)
        maskView?.visibility = View.GONE
        val intent = intent
        mPageURL = intent.getStringExtra("url")
        // Defaults to -1 when the extra is absent.
        mCid = intent.getLongExtra("cid", -1L)

        mWebView.webChromeClient = object : WebChromeClient() {
            // These four fields save the window state that onHideCustomView restores when
            // fullscreen video ends.
            private var mOriginalOrientation = 0
            private var mCustomViewCallback: CustomViewCallback? = null
            private var mOriginalSystemUiVisibility = 0
            private var mCustomView: View? = null
            // Returns null unless a fullscreen video view is showing.
            override fun getDefaultVideoPoster(): Bitmap? {
                if (mCustomView == null) {
                    return null
                }
                return BitmapFactory.decodeResource(
                    applicationContext.resources,
                    2130837573
                )
            }

            // Expects onShowCustomView to have stored a callback first; the !! throws otherwise.
            override fun onHideCustomView() {
                (window.decorView as FrameLayout).removeView(mCustomView)
                mCustomView = null
                window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
                requestedOrientation = mOriginalOrientation
                mCustomViewCallback!!.onCustomViewHidden()
                mCustomViewCallback = null
            }

            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // Confirming at once lets the page's alert() return without a dialog; the message
                // appears as a long toast, and returning true stops the WebView from showing its
                // own dialog.
                result.confirm()
                ToastUtils.showToast(Toast.LENGTH_LONG, message)
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mProgress.progress = newProgress
                // Only 100 hides the bar; at 60, for example, the bar updates and stays visible.
                if (newProgress > 99) {
                    mProgress.visibility = View.GONE
                }
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // A second show request while one view is showing hides the current view and turns
                // the new one down through its callback.
                if (mCustomView != null) {
                    onHideCustomView()
                    callback.onCustomViewHidden()
                    return
                }
                mCustomView = view
                mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
                mOriginalOrientation = requestedOrientation
                mCustomViewCallback = callback
                (window.decorView as FrameLayout).addView(
                    mCustomView,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                // Immersive fullscreen: hides the status bar and the navigation bar while the
                // video plays.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            }
        }
        // The render-process client API exists only from Android Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mWebView.setWebViewRenderProcessClient(object : WebViewRenderProcessClient() {
                override fun onRenderProcessResponsive(
                    view: WebView,
                    renderer: WebViewRenderProcess?
                ) {
                    mUnResponsive = false
                }

                override fun onRenderProcessUnresponsive(
                    view: WebView,
                    renderer: WebViewRenderProcess?
                ) {
                    // Marks the renderer as stuck and tries to terminate it. The flag is set
                    // before terminate(), so the log records the attempt even if the call throws
                    // and the exception is swallowed.
                    mUnResponsive = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (view != null) {
                            try {
                                renderProcessTerminateCalled = true
                                terminateResult =
                                    view.webViewRenderProcess!!.terminate()
                            } catch (e: Exception) {
                                // ignore.
                            }
                        }
                    }
                    // Logged on every unresponsive callback, whatever the terminate outcome.
                    EventLogger.logWebRenderTerminate(
                        this@ParticleWebViewActivity,
                        "ParticleWebviewActivity",
                        null,
                        null,
                        renderProcessTerminateCalled,
                        terminateResult
                    )
                }
            })
        }
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Set at page start so that sid judges the page now loading, not the previous one.
                mCurrentUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mCurrentUrl = url
                updateButtonStatus()
                if (!mPageFirstLoad) {
                    mPageFirstLoad = true
                    // For example, a short link that redirects leaves mPageURL holding the final
                    // address.
                    mPageURL = url
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The !! assumes the WebView always supplies a non-null error.
                EventLogger.logMessage(
                    "Receive Error in web activity : " + error!!.errorCode + " " + error.description
                )
            }

            // Returning true tells the WebView that the app handled the crash, so the app process
            // survives; this WebView must not be used after this.
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail
            ): Boolean {
                EventLogger.logMessage("Render Process Gone in web activity")
                EventLogger.logWebRenderGone(
                    this@ParticleWebViewActivity,
                    "WebActivity",
                    view?.url,
                    detail.didCrash()
                )
                RenderCrashHandler.handleRenderProcessGone(view, detail, null)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (TextUtils.isEmpty(url)) {
                    return true
                }
                if (url!!.startsWith("dalnelin://")) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    return true
                }

                if (!WebViewUtil.isHttpUrl(url) && mWebView != null) {
                    mWebView.goBack()
                    return true
                }
                return false
            }
        }

        // Interfaces are injected on the next page load, so they must be added before loadUrl
        // below for the first page to see them.
        JsBridge.attach(mWebView)
        // Page scripts reach share, close and sid through "container", and printLog through
        // "android".
        mWebView.addJavascriptInterface(EnhancedJsInterface(), "container")
        mWebView.addJavascriptInterface(JsInterface(), "android")

        // Web view settings
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true

        // Enable the database unless the feature flag disables it
        if (!RemoteConfig.instance.isEnabled(
                WEBVIEW_DATABASE_UNABLE.key(),
                WEBVIEW_DATABASE_UNABLE.defaultValue
            )
        ) {
            webSettings.databaseEnabled = true
        }

        webSettings.domStorageEnabled = true
        webSettings.allowContentAccess = false
        // Pinch zoom works without on-screen zoom buttons.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        // A missing or empty "url" extra leaves the WebView blank.
        loadUrl(mPageURL)
        EventRouter.logEventWithDefaults(TrackingEvent2.PAGE_WEB_VIEW)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports only if the renderer was still unresponsive when the activity was destroyed.
        if (mUnResponsive) {
            EventLogger.logWebRenderUnresponsive(
                this,
                "WebActivity",
                null,
                null
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mWebView != null) {
            try {
                // Runs the page lifecycle hook, blanks the page and then destroys the WebView; any
                // exception is printed and ignored, and mWebView must not be used afterwards.
                PageLifecycle.onPageDestroy(mWebView)
                mWebView.loadUrl("about:blank")
                mWebView.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onRefresh(view: View?) {
        resetProgress()
        mWebView.reload()
    }

    override fun onResume() {
        super.onResume()
        // Clears the overlay shown for sharing once the user returns; the !! needs the mask view
        // to be in the layout.
        maskView!!.visibility = View.GONE
    }

    class JsInterface {
        @JavascriptInterface
        fun printLog(content: String) {
        }
    }

    /**
     * Inner, so the bridge methods can reach the activity's views and state.
     */
    inner class EnhancedJsInterface {
        /**
         * Opens the share screen for content sent by the web page.
         */
        @JavascriptInterface
        fun shareWithContentWithUrl(
            title: String,
            content: String,
            url: String,
            imageUrl: String
        ) {
            // Bridge calls arrive on a background thread, so view changes and startActivity are
            // posted to the UI thread; a request that arrives while the activity is finishing is
            // dropped.
            this@ParticleWebViewActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    if (isFinishing) {
                        return
                    }
                    if (maskView != null) {
                        // Covers the page while the share screen is open; onResume hides it again.
                        maskView!!.visibility = View.VISIBLE
                    }
                    val shareIntent = Intent(
                        this@ParticleWebViewActivity,
                        ShareAppActivity::class.java
                    )
                    // Packs the four strings from the page into ShareData tagged WEB_SHARE;
                    // sourcePage carries this activity's localClassName.
                    val data = ShareData(title, content, url, imageUrl)
                    data.purpose = ShareData.Purpose.WEB_SHARE
                    shareIntent.putExtra("shareData", data)
                    shareIntent.putExtra(
                        "sourcePage",
                        localClassName
                    )
                    startActivity(shareIntent)
                    overridePendingTransition(R.anim.slide_in_bottom, 0)
                }
            })
        }

        /**
         * close current webview.
         */
        @JavascriptInterface
        fun close() {
            // Lets page JavaScript close this activity through finish().
            finish()
        }

        /**
         * Page script reads this as container.getSid(). It returns null unless
         * UrlUtils.isTrustedUrl accepts mCurrentUrl, and otherwise returns the cached cookie. A
         * leading "JSESSIONID=" is cut off by dropping its 11 characters, so "JSESSIONID=abc"
         * becomes "abc", while a cookie without that prefix, or null, is returned unchanged.
         */
        @get:JavascriptInterface
        val sid: String?
            get() {
                if (!UrlUtils.isTrustedUrl(mCurrentUrl)) {
                    return null
                }
                var cookie = GlobalDataCache.getInstance().cookie
                if (cookie != null) {
                    if (cookie.startsWith("JSESSIONID=")) {
                        cookie = cookie.substring(11)
                    }
                }
                return cookie
            }
    }

    companion object {
        private const val LOG_TAG = "ParticleWebViewActivity"

        @JvmStatic
        fun launchActivity(context: Context?, url: String?) {
            val intent = Intent(context, ParticleWebViewActivity::class.java)
            intent.putExtra("url", url)
            context!!.startActivity(intent)
        }
    }
}
