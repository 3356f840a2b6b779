/*
 * onCreate reads the click details from intent extras and picks one of three layouts from the
 * header ad and the close-in-body flag. It then either opens the URL as a deep link or loads it in
 * the WebView. When a LandingTracker exists, onPause and onResume report paired jump-out and
 * jump-in events through its shared seq counter and saved page state, and back reports the final
 * exit.
 */
package com.renteto.ads.browser

import A9.PelriMexArgs
import E4.Injector
import I2.PelriMexFetcher
import U9.AppBarOffsetListener
import U9.ClickInfo
import U9.DeepLinkCallback
import U9.HeaderAdHolder
import U9.LandingTracker
import U9.ToolbarListener
import U9.WebChromeHandler
import U9.WebViewHandler
import Ua.LogEvent
import V9.RenderRequest
import W1.WebViewCompat
import Z9.JumpInfo
import Z9.TrackingEvent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cc.AbFeature
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.renteto.ads.R
import com.renteto.ads.internal.render.MediaViewVideoRenderer2
import fa.Tracker
import ga.AdRegistry
import mb.DeepLinkOpener
import z9.AppContextProvider

/**
 * 广告落地页：用 [WebView] 打开点击链接（非 http/https 链接交给 [DeepLinkOpener]），
 * 可带头部广告，并通过 [LandingTracker] 上报跳出/跳回事件。
 */
class BrowserActivity : AppCompatActivity() {

    /**
     * All views are bound in onCreate. Touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appBar: AppBarLayout
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: View
    lateinit var toolbarClose: View
    lateinit var toolbarTitle: TextView
    lateinit var progressBar: ProgressBar
    lateinit var webView: WebView
    lateinit var loading: View

    /**
     * This is set together with landingTracker only when the request id, ad id, ad unit id and
     * token extras are all present. Otherwise both stay null and no landing events are sent.
     */
    var clickInfo: ClickInfo? = null

    var landingTracker: LandingTracker? = null
    var headerAd: HeaderAdHolder? = null

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Nested scrolling changes only if the web view is a WebViewCompat. Disabling also
         * collapses the app bar, while enabling leaves the app bar as it is.
         */
        @JvmStatic
        fun BrowserActivity.setScrollingEnabled(isEnabled: Boolean) {
            (webView as? WebViewCompat)?.isNestedScrollingEnabled = isEnabled
            if (!isEnabled) appBar.setExpanded(false)
        }
    }

    override fun onBackPressed() {
        // Back first walks the web history and shows the close button. With a header ad and the
        // flag on, it also shows the in-body close control.
        if (webView.canGoBack()) {
            webView.goBack()
            toolbarClose.visibility = View.VISIBLE
            if (headerAd != null &&
                PelriMexFetcher.isEnabled(
                    AbFeature.ADS_NOVA_BROWSER_NEW_CLOSE.config(),
                    AbFeature.ADS_NOVA_BROWSER_NEW_CLOSE.abKey,
                    PelriMexArgs(AppContextProvider.appContext, 0)
                )) {
                findViewById<View>(R.id.browser_header_ad_close_in_body)?.visibility = View.VISIBLE
            }
        } else {
            super.onBackPressed()
            // This branch runs only when there is no history, so the page index normally comes out
            // 0. Scroll depth is scrollY divided by contentHeight*scale-height. For example,
            // content 1000, scale 2 and height 800 give a range of 1200, so scrollY 600 gives 0.5.
            // A range of 0 or less gives 0.
            landingTracker?.reportExit(
                "go_back",
                if (webView.canGoBack()) webView.copyBackForwardList().currentIndex else 0,
                (webView.contentHeight * webView.scale - webView.height).let { if (it > 0f) webView.scrollY.toFloat() / it else 0f },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)

        window.statusBarColor = getColor(R.color.browser_header_bg)

        super.onCreate(savedInstanceState)
        // This is called after super.onCreate but before setContentView, because window features
        // must be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        val headerAdKey = intent.getStringExtra("media_header_ad_key")
        // The safe cast keeps only a RenderRequest. A missing key or any other registered object
        // means there is no header ad.
        val headerAdItem = headerAdKey?.let { AdRegistry.getAd(it) } as? RenderRequest
        headerAd = headerAdItem?.let { HeaderAdHolder(it) }

        // Without a header ad the plain layout is always used. With one, the close-in-body flag
        // picks between the two header layouts.
        val layoutId = when {
            headerAd == null -> R.layout.activity_browser
            PelriMexFetcher.isEnabled(
                AbFeature.ADS_NOVA_BROWSER_NEW_CLOSE.config(),
                AbFeature.ADS_NOVA_BROWSER_NEW_CLOSE.abKey,
                PelriMexArgs(AppContextProvider.appContext, 0)
            ) -> R.layout.activity_browser_close_in_body
            else -> R.layout.activity_browser_header_ad
        }
        setContentView(layoutId)

        val url = intent.getStringExtra("url")
        val requestId = intent.getStringExtra("request_id")
        val adId = intent.getStringExtra("ad_id")
        val adUnitId = intent.getStringExtra("ad_unit_id")
        // If the extra is missing, the click time falls back to now, so later durations count from
        // activity creation.
        val clickedAt = intent.getLongExtra("ad_clicked_at", System.currentTimeMillis())
        val token = intent.getStringExtra("ad_token")
        val isInstall = intent.getBooleanExtra("is_app_install", false)
        val bundleId = intent.getStringExtra("ad_bundle_id")
        if (requestId != null && adId != null && adUnitId != null && token != null) {
            clickInfo = ClickInfo(requestId, adId, adUnitId, clickedAt, token, isInstall, bundleId)
            landingTracker = LandingTracker(requestId, adId, adUnitId, clickedAt, token)
        }


        appBar = findViewById(R.id.appbar)!!
        // With the state list animator cleared, no animator runs when the app bar changes state.
        appBar.stateListAnimator = null
        if (headerAd != null) {
            appBar.findViewById<MediaViewVideoRenderer2>(R.id.media_view)?.apply {
                val ad = headerAd!!.ad
                val playback = ad.adContext.playback
                // Playback state is normalized before binding. A negative position is reset to 0,
                // and the ad is marked started.
                if (playback.positionMs < 0L) {
                    playback.positionMs = 0L
                }
                if (!playback.started) {
                    playback.started = true
                }
                bind(ad, null)
            }
        }

        toolbar = findViewById(R.id.toolbar)!!
        toolbarBack = toolbar.findViewById(R.id.toolbar_back)
        toolbarClose = toolbar.findViewById(R.id.toolbar_close)
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)

        // The integer passed to ToolbarListener is what tells back (0) apart from close (1). The
        // body close controls get 2 and 3 below.
        toolbarBack.setOnClickListener(ToolbarListener(this, 0))
        toolbarClose.setOnClickListener(ToolbarListener(this, 1))
        setSupportActionBar(toolbar)
        // The body close controls and the offset listener are wired only for a header ad with the
        // flag on. The safe calls skip any control the layout lacks.
        if (headerAd != null && PelriMexFetcher.isEnabled(
                AbFeature.ADS_NOVA_BROWSER_NEW_CLOSE.config(),
                AbFeature.ADS_NOVA_BROWSER_NEW_CLOSE.abKey,
                PelriMexArgs(AppContextProvider.appContext, 0)
            )
        ) {
            findViewById<View>(R.id.browser_header_ad_close_on_body)?.setOnClickListener(
                ToolbarListener(
                    this,
                    2
                )
            )
            findViewById<View>(R.id.browser_header_ad_close_in_body)?.setOnClickListener(
                ToolbarListener(this, 3)
            )
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        }

        progressBar = findViewById(R.id.progress_bar)!!
        webView = findViewById(R.id.web_view)!!
        webView.webChromeClient = WebChromeHandler(this, 0)
        webView.webViewClient = WebViewHandler(this)
        loading = findViewById(R.id.loading)!!
        // This goes through the overridden setTitle, so toolbarTitle must already be bound above.
        title = url

        // A URL not starting with http: or https: is treated as a deep link. Case is ignored, so
        // "HTTPS:" still counts as web. A null URL loads nothing.
        if (url != null && !(url.startsWith("http:", ignoreCase = true)
                    || url.startsWith("https:", ignoreCase = true))
        ) {
            val deepLinkOpener = DeepLinkOpener(
                clickInfo,
                DeepLinkCallback(this, 0)
            )
            deepLinkOpener.open(this, Uri.parse(url))
            // The activity stays open only if the web view has a URL once open returns. Otherwise
            // it finishes.
            val webUrl = webView.url
            if (webUrl.isNullOrEmpty()) {
                finish()
            }
        } else if (url != null) {
            loading.visibility = View.VISIBLE
            landingTracker?.onLoadStarted()
            // The loading view is shown and the tracker is notified before the request, which
            // carries an extra Referrer header.
            webView.loadUrl(
                url, mapOf("Referrer" to "https://www.referrer.example")
            )
        }
    }

    override fun setTitle(title: CharSequence?) {
        toolbarTitle.text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // The blank page is loaded so the web view is moved off the current page before it is
        // destroyed.
        webView.loadUrl("about:blank")
        webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar home button takes the same path as the system back button, so it also
        // reports the exit.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        landingTracker?.apply {
            // The page index is 0 when there is no back history, and otherwise the current history
            // position. Scroll depth uses the same formula as in onBackPressed.
            val pageIndex = if (!webView.canGoBack()) 0 else webView.copyBackForwardList().currentIndex
            val scrollDepth = (webView.contentHeight * webView.scale - webView.height).let { if (it > 0f) webView.scrollY.toFloat() / it else 0f }
            // A jump-out is reported only while the tracker status is below 4. The index and depth
            // are saved for onResume, and seq is pre-incremented, so the first jump-out carries
            // seq 1. Duration is counted from the ad click.
            if (status < 4) {
                lastPageIndex = pageIndex
                lastScrollDepth = scrollDepth
                val now = System.currentTimeMillis()
                val duration = now - clickedAt
                val extra = JsonObject().apply {
                    addProperty("request_id", requestId)
                    addProperty("ad_id", adId)
                    addProperty("ad_unit_id", adUnitId)
                    addProperty("duration_ms", duration)
                    addProperty("status", status)
                    addProperty("page_index", pageIndex)
                    addProperty("scroll_depth", scrollDepth)
                    addProperty("seq", ++seq)
                }
                com.bumptech.glide.e_2.n1(LogEvent.NOVA_LANDING_PAGE_JUMP_OUT, extra, 4)
                Tracker.track(
                    TrackingEvent(
                        event = "nova_landing_page_jump_out",
                        adUnit = adUnitId,
                        token = adToken,
                        durationMs = duration,
                        jump = JumpInfo(seq, status, pageIndex, scrollDepth),
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        landingTracker?.apply {
            // The seq > 0 check skips the first resume after onCreate, which comes before any
            // pause. seq is not incremented and the saved pause values are reused, so each jump-in
            // matches the jump-out before it. For example, pause sends out seq 1, resume sends in
            // seq 1, and the next pause sends out seq 2.
            if (status < 4 && seq > 0) {
                val now = System.currentTimeMillis()
                val duration = now - clickedAt
                val extra = JsonObject().apply {
                    addProperty("request_id", requestId)
                    addProperty("ad_id", adId)
                    addProperty("ad_unit_id", adUnitId)
                    addProperty("duration_ms", duration)
                    addProperty("status", status)
                    addProperty("page_index", lastPageIndex)
                    addProperty("scroll_depth", lastScrollDepth)
                    addProperty("seq", seq)
                }
                com.bumptech.glide.e_2.n1(LogEvent.NOVA_LANDING_PAGE_JUMP_IN, extra, 4)
                Tracker.track(
                    TrackingEvent(
                        event = "nova_landing_page_jump_in",
                        adUnit = adUnitId,
                        token = adToken,
                        durationMs = duration,
                        jump = JumpInfo(seq, status, lastPageIndex, lastScrollDepth),
                    )
                )
            }

        }
    }
}
