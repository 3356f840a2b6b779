/*
 * Shows a playable ad full screen in a web view with the advertiser's icon and name and a dismiss
 * button. After inflating and rendering, onCreate registers the web view with an AdViewHelper that
 * onDestroy unregisters. The ad is dismissed by the button ("cancel"), by back ("go_back") or by
 * resuming after a stop ("auto_close"), and clicks from the page are reported as "playable"
 * clicks.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.AdWebView
import com.almevia.android.ads.internal.util.AdViewHelper

internal class PlayableInterstitialDelegate(activity: AdActivity, private val ad: BaseAdImpl) : com.almevia.android.ads.internal.rendering.fullscreen.BaseActivityDelegate(activity) {

    private var adViewHelper: AdViewHelper? = null
    private var adWebView: AdWebView? = null
    private var adIconView: ImageView? = null
    private var advertiserView: TextView? = null
    private var adDismissView: View? = null
    /**
     * Set by onStop, so the next onResume dismisses the ad and finishes: leaving the ad and coming
     * back closes it.
     */
    private var shouldAutoClose: Boolean = false

    private fun initLayout() {
        val web = findViewById<AdWebView>(R.id.ad_playable)
        adWebView = web
        val settings: WebSettings? = web?.settings
        if (settings != null) {
            // Media in the page does not start playing until the user touches it.
            settings.setMediaPlaybackRequiresUserGesture(true)
        }
        adWebView?.onAdClickThrough = this::onAdClickThrough
        adIconView = findViewById(R.id.ad_icon)
        advertiserView = findViewById(R.id.ad_social_context)
        adDismissView = findViewById(R.id.ad_dismiss)
        adDismissView?.setOnClickListener {
            ad.onAdDismissed("cancel")
            finish()
        }
    }

    internal fun onAdClickThrough(url: String) {
        val adWebView = adWebView ?: return
        ad.onAdClicked(adWebView, "playable")
    }

    private fun render(ad: NativeAdImpl) {
        adIconView?.let {
            val imageUri = ad.icon?.uri
            Glide.with(context).load(imageUri).circleCrop().into(it)
            // The icon view is hidden when the icon has no URI, though Glide is still asked to
            // load it.
            it.visibility = if (imageUri.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        advertiserView?.text = ad.advertiser
        val playable = ad.creative.playable ?: return
        val src = playable.url ?: return
        adWebView?.loadUrl(src)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ad?.onAdDismissed("go_back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout._nova_playable_ads)
        initLayout()
        // The same object is rendered and registered, so both see the same advertiser and
        // creative.
        val nativeAd = if (ad is NativeAdImpl) ad else NativeAdImpl(ad.adSession).apply { setExtras(ad.extras) }
        render(nativeAd)
        // Without a web view no helper exists, and register and unregister are skipped.
        adViewHelper = adWebView?.let { AdViewHelper(it) }
        adViewHelper?.register(nativeAd)
    }

    override fun onDestroy() {
        super.onDestroy()
        adViewHelper?.unregister()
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
        // False on the first resume after onCreate, since onStop has not yet run.
        if (shouldAutoClose) {
            ad?.onAdDismissed("auto_close")
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        shouldAutoClose = true
    }
}
