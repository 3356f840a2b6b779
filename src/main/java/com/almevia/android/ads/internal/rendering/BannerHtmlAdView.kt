/*
 * Banner view that renders an HTML creative in a full-size AdWebView and passes its
 * click-throughs, with the clicked URL, to the ad. When the creative lists ad verifications,
 * OMSDKUtil injects script content into the markup, and a WebView display tracker starts on
 * attach, records an impression and stops on detach.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.almevia.android.ads.banner.BannerAdView
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.viewability.OMSDKUtil
import com.almevia.android.ads.internal.util.viewability.OMTracker

internal class BannerHtmlAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BannerAdView(context, attrs, defStyleAttr) {

    private val webView = AdWebView(context).apply {
        onAdClickThrough = { url ->
            ad?.let { it.onAdClicked(this@BannerHtmlAdView, url = url) }
        }
    }

    /**
     * Built once, on first access, which is normally the first attach. A creative without
     * verifications yields null, and that turns off tracking for this view.
     */
    private val omTracker: OMTracker? by lazy {
        adSession?.ad?.creative?.adVerifications?.takeIf { it.isNotEmpty() }?.let {
            OMTracker.createWebViewDisplayTracker(webView)
        }
    }

    init {
        addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        omTracker?.startTracking()
        omTracker?.trackImpression()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        omTracker?.stopTracking()
    }

    override fun onRenderAd(adSession: AdSession?) {
        // A missing session or missing markup renders an empty page.
        var html = adSession?.ad?.creative?.adm ?: ""
        adSession?.ad?.creative?.adVerifications?.takeIf { it.isNotEmpty() }?.let {
            html = OMSDKUtil.injectScriptContentIntoHtml(context, html)
        }
        webView.loadHtml(html)
    }
}
