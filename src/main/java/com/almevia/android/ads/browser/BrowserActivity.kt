/*
 * Hosts an in-app browser for an ad landing page. onCreate picks a layout based on whether the
 * intent carried a video media header ad. It then wires the toolbar, WebView and loading overlay,
 * reads the url and ad extras, and either routes a deeplink through DeeplinkHandler or loads the
 * url directly. A BrowserTracker exists only when both the ad unit id and token extras are
 * present, and its log calls follow page start, first content, full load, pause, resume and close.
 * While a media header is shown, nested scrolling stays on only for the first page; once there is
 * history it is turned off and the app bar is collapsed.
 */
package com.almevia.android.ads.browser

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.view.NestedScrollingChild
import com.google.android.material.appbar.AppBarLayout
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.util.Themes
import com.almevia.android.ads.internal.util.WebViews
import androidx.appcompat.app.AppCompatActivity

internal class BrowserActivity : AppCompatActivity() {

    /**
     * Non-null only when the intent carried a stored video ad; its presence picks the layout and
     * turns on the nested-scrolling toggling in the WebView callbacks.
     */
    private var mediaHeader: BrowserMediaHeader? = null
    /**
     * Null unless both ad_unit_id and ad_token extras were supplied, so every log call goes
     * through a safe call.
     */
    private var tracker: BrowserTracker? = null

    lateinit var webView: WebView
    private lateinit var webProgressBar: ProgressBar
    private lateinit var loading: View

    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarBack: View
    private lateinit var toolbarClose: View
    private lateinit var toolbarTitle: TextView

    /**
     * Assigned in onCreate after setupWebView has run, and read by the WebView client's deeplink
     * handler for the bundle id and the app-install flag.
     */
    var adTrackingInfo: AdTrackingInfo? = null

    private fun hideLoading() {
        loading.visibility = View.GONE
    }

    private fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    /**
     * Only web views that are NestedScrollingChild support toggling nested scrolling; other WebViews just get
     * the app bar collapse.
     */
    private fun setNestedScrollingEnabled(enabled: Boolean) {
        (webView as? NestedScrollingChild)?.isNestedScrollingEnabled = enabled
        if (!enabled) {
            appBar.setExpanded(false)
        }
    }

    private fun setupActionBar() {
        appBar = findViewById<AppBarLayout>(R.id.app_bar).also {
            // With the state list animator removed, the app bar has no state-driven elevation
            // animation.
            it.stateListAnimator = null
            // mediaHeader is set in onCreate before setupActionBar runs, so the header is bound as
            // soon as the app bar is found.
            mediaHeader?.attach(it)
        }

        toolbar = findViewById(R.id.toolbar)
        toolbarBack = toolbar.findViewById(R.id.toolbar_back)
        toolbarClose = toolbar.findViewById(R.id.toolbar_close)
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)

        // Routed through onBackPressed so WebView history is unwound before the activity closes.
        toolbarBack.setOnClickListener { onBackPressed() }
        toolbarClose.setOnClickListener {
            // Close ends the activity whatever the history and is logged as "close" with the
            // current page index and scroll depth.
            finish()
            tracker?.logPageClose(
                "close",
                WebViews.getPageIndex(webView),
                WebViews.getScrollDepth(webView)
            )
        }

        setSupportActionBar(toolbar)
    }

    private fun setupLoading() {
        loading = findViewById(R.id.loading)
    }

    private fun setupWebView() {
        webProgressBar = findViewById(R.id.progress_bar)
        webView = findViewById(R.id.web_view)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                webProgressBar.progress = newProgress
                // INVISIBLE rather than GONE keeps the bar's layout space, so the page does not
                // shift when loading ends.
                webProgressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.INVISIBLE

                // Reaching 100 can happen once per page, so the overlay is hidden and "page
                // loaded" is logged for each navigation.
                if (newProgress >= 100) {
                    hideLoading()
                    tracker?.logPageLoaded()

                    mediaHeader?.let {
                        // On the first page canGoBack is false, so nested scrolling is on; after a
                        // link is followed canGoBack is true, so it is turned off and the app bar
                        // collapses.
                        setNestedScrollingEnabled(view?.canGoBack() != true)
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (title != null)
                    this@BrowserActivity.setTitle(title)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // Lazy, so adTrackingInfo is read at the first navigation and not when this client is
            // built, which happens before onCreate assigns it.
            private val deeplinkHandler by lazy {
                DeeplinkHandler(adTrackingInfo?.adBundleId) {
                    webView.loadUrl(it)
                }.apply {
                    // For app-install ads, a redirect to the store closes the browser.
                    onRedirectedToStore = {
                        if (adTrackingInfo?.isAppInstall == true) {
                            finish()
                        }
                    }
                }
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // First visible content hides the overlay, usually before progress reaches 100,
                // and logs "text loaded".
                hideLoading()

                tracker?.logTextLoaded()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Uses the url when the page has no title; this is the overridden setTitle, so it
                // writes to the toolbar.
                setTitle(view?.title ?: url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                mediaHeader?.let {
                    setNestedScrollingEnabled(view?.canGoBack() != true)
                }
            }

            // Render process loss is reported only from API 26; WebViews decides the returned
            // value, which tells WebView whether the loss was handled.
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                return WebViews.onRenderProcessGone(view, detail)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true cancels WebView's own load when the deeplink handler took the
                // url; otherwise WebView navigates normally.
                if (view != null && request != null &&
                    deeplinkHandler.handle(this@BrowserActivity, request.url)
                ) {
                    return true
                }
                return false
            }
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            // After stepping back, the close button is shown so the user can leave without
            // unwinding the whole history.
            toolbarClose.visibility = View.VISIBLE
        } else {
            // With no history the activity closes, and this is logged as "go_back".
            super.onBackPressed()
            tracker?.logPageClose(
                "go_back",
                WebViews.getPageIndex(webView),
                WebViews.getScrollDepth(webView)
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place when views are inflated.
        Themes.applyTheme(this)
        super.onCreate(savedInstanceState)
        // The window feature is requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        mediaHeader = BrowserMediaHeader.obtain(intent)

        if (mediaHeader != null) {
            setContentView(R.layout._nova_activity_ads_browser_with_media_header)
        } else {
            setContentView(R.layout._nova_activity_ads_browser)
        }

        setupActionBar()
        setupWebView()
        setupLoading()

        val url = intent.getStringExtra("url")
        val adUnitId = intent.getStringExtra("ad_unit_id")
        // A missing click timestamp defaults to the current time.
        val clickedAt = intent.getLongExtra("ad_clicked_at", System.currentTimeMillis())
        val adToken = intent.getStringExtra("ad_token")
        val isAppInstall = intent.getBooleanExtra("is_app_install", false)
        val adBundleId = intent.getStringExtra("ad_bundle_id")

        // Both values are required; without either one there is no tracking and the deeplink
        // handler in the client gets a null bundle id.
        if (adUnitId != null && adToken != null) {
            adTrackingInfo =
                AdTrackingInfo(
                    adUnitId,
                    clickedAt,
                    adToken,
                    isAppInstall,
                    adBundleId
                )
            tracker =
                BrowserTracker(
                    adUnitId,
                    clickedAt,
                    adToken
                )
        }

        // Shows the raw url in the toolbar until a page title arrives; this needs setupActionBar
        // to have set toolbarTitle.
        title = url

        // The handler may open something outside the WebView instead of calling the load callback.
        if (WebViews.isDeeplink(url)) {
            DeeplinkHandler(adBundleId) {
                showLoading()
                tracker?.logPageStart()
                webView.loadUrl(it)
            }.handle(this, Uri.parse(url))

            // If nothing was loaded into the WebView, the activity finishes rather than showing an
            // empty page.
            if (webView.url.isNullOrEmpty()) {
                finish()
            }//dont just let it sit blank
        } else if (url != null) {
            showLoading()
            tracker?.logPageStart()
            webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Navigating to about:blank first stops the current page before the WebView is destroyed.
        webView.loadUrl("about:blank")
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Logs the page index and scroll depth every time the activity leaves the foreground.
        tracker?.logPagePause(WebViews.getPageIndex(webView), WebViews.getScrollDepth(webView))
    }

    override fun onResume() {
        super.onResume()
        tracker?.logPageResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item goes through the same back logic as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The title goes to the custom toolbar TextView instead of the action bar; calling this before
     * setupActionBar would hit the uninitialized lateinit.
     */
    override fun setTitle(title: CharSequence?) {
        toolbarTitle.text = title
    }
}
