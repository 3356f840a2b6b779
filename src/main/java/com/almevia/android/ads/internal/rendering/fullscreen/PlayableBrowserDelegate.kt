/*
 * Shows a playable ad's page in a web view under a toolbar with a back button and the advertiser's
 * name. onCreate sets up the window, inflates the layout, looks up the views and loads the
 * playable URL, and clicks from the page reach the ad as "playable" clicks. Pause and resume go on
 * to the web view, which is blanked and destroyed at teardown.
 */
package com.almevia.android.ads.internal.rendering.fullscreen


import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.AdWebView
import com.almevia.android.ads.internal.util.Themes

internal class PlayableBrowserDelegate(activity: AdActivity, private val ad: BaseAdImpl) : BaseActivityDelegate(activity) {

    private var dismissView: View? = null
    private var titleView: TextView? = null
    private var adWebView: AdWebView? = null

    private fun initLayout() {
        dismissView = findViewById(R.id.toolbar_back)
        dismissView?.setOnClickListener { finish() }
        titleView = findViewById(R.id.toolbar_title)
        adWebView = findViewById(R.id.ad_playable)
        // The clicked URL is not passed on to the ad.
        adWebView?.onAdClickThrough = this::onAdClickThrough
    }

    internal fun onAdClickThrough(url: String) {
        val adWebView = adWebView ?: return
        ad.onAdClicked(adWebView, "playable")
    }

    private fun render(ad: NativeAdImpl) {
        titleView?.text = ad.advertiser
        // The title is set even when there is no playable or URL; then nothing is loaded.
        val playable = ad.creative.playable ?: return
        val src = playable.url ?: return
        adWebView?.loadUrl(src)
    }

    private fun setupWindow() {
        // With false, content lays out behind the system bars rather than inset from them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // System bar appearance follows the current night mode
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !Themes.isNightModeActive(activity)
        window.statusBarColor = activity.getColor(R.color._nova_browser_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        // Must come before initLayout, whose view lookups need the inflated layout.
        setContentView(R.layout._nova_playable_ads_browser)
        initLayout()
        // A non-native ad is wrapped in a new NativeAdImpl built from its session, with its extras
        // copied.
        render(if (ad is NativeAdImpl) ad else NativeAdImpl(ad.adSession).apply { setExtras(ad.extras) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading a blank page first stops the playable's content before the view is destroyed.
        adWebView?.loadUrl("about:blank")
        adWebView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        adWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adWebView?.onResume()
    }
}
