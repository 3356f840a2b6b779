/*
 * Debug screen that loads one test ad into a container and renders it. onCreate sets the layout
 * and then calls loadAd. loadAd reads the network, creative, layout, engagement and placement
 * choices from the intent, shows a fallback message, builds an AdRequest with test and custom
 * parameters, and starts the load. When the anonymous listener's onAdLoaded fires, it fetches the
 * ad from AdLoader's cache by placement ID. It then replaces the message with either the banner's
 * view or a native view built from a view binder.
 */
package com.almevia.msp.debug

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdLoader
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.AdSize
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.api.NativeAdViewBinder
import com.almevia.msp.util.Logger
import androidx.appcompat.app.AppCompatActivity

class AdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before loadAd runs, because loadAd looks up R.id.adContainer in
        // it.
        setContentView(R.layout.activity_ad)
        loadAd()
    }

    private fun loadAd() {
        // Missing extras fall back to defaults: Nova, Video, Vertical, no, and an empty placement
        // ID.
        val network = intent.getStringExtra(KEY_NETWORK) ?: NOVA
        val creativeType = intent.getStringExtra(KEY_CREATIVE_TYPE) ?: VIDEO
        val layout = intent.getStringExtra(KEY_LAYOUT) ?: VERTICAL
        val highEngagement = intent.getStringExtra(KEY_HIGH_ENGAGEMENT) ?: NO
        val placementId = intent.getStringExtra(KEY_PLACEMENT_ID) ?: ""

        val adViewContainer = findViewById<FrameLayout>(R.id.adContainer)
        adViewContainer.removeAllViews()
        // This message stays visible unless onAdLoaded fires; onError in AdListenerAdapter only
        // logs, so a failed load leaves it showing.
        TextView(this).apply {
            this.text = resources.getText(R.string.general_error)
            textSize = 20f
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            this.layoutParams = params
            adViewContainer.addView(this)
        }

        val adLoadListener = object : AdListenerAdapter() {
            override fun onAdLoaded(placementId: String) {
                // The container is cleared before the cache lookup, so a null ad below leaves it
                // empty rather than still showing the message.
                adViewContainer.removeAllViews()
                Logger.info(
                    TAG,
                    "Ad load event received. placementId: $placementId. Fetching ads from cache..."
                )
                // This return exits onAdLoaded itself, because run is inline.
                val ad = AdLoader().getAd(placementId) ?: run {
                    Logger.info(TAG, "Got null ad from cache. placementId: $placementId")
                    return
                }
                Logger.info(TAG, "Got ad from cache. placementId: $placementId. adInfo: ${ad.adInfo}")
                val adViewForRender: View? = when (ad) {
                    // Render ad.
                    is BannerAdView -> {
                        (ad.adView as View).also {
                            Logger.info("Banner Ad loaded.")
                        }
                    }
                    is NativeAd -> {
                        Logger.info(TAG, "Native Ad loaded. Title: ${ad.title}")
                        val viewBinder = NativeAdViewBinder.Builder()
                            .layoutResourceId(R.layout.view_ad_large_optout_button_right)
                            .titleTextViewId(R.id.titleTextView)
                            .advertiserTextViewId(R.id.ctaTextView)
                            .bodyTextViewId(R.id.bodyTextView)
                            .callToActionViewId(R.id.actionButton)
                            .mediaViewId(R.id.mediaView)
                            .optionsViewId(R.id.optionsView)
                            .iconViewId(R.id.iconImageView)
                            .build()
                        NativeAdView(ad, viewBinder, applicationContext)
                    }
                    else -> {
                        Logger.info(TAG, "not supported ad type: ${ad::class.java.simpleName}")
                        null
                    }
                }
                // The view is null for unsupported ad types, so nothing is added in that case.
                adViewForRender?.let {
                    adViewContainer.addView(it)
                    // Hides the icon for non-native ads and for native ads without an icon URL; if
                    // the added view has no iconImageView, the safe call skips it.
                    if (ad !is NativeAd || ad.iconUrl == null) {
                        adViewContainer.findViewById<View>(R.id.iconImageView)?.visibility = View.GONE
                    }
                }
            }

        }

        // The msp_ad_config value is a JSON string whose keys match Placement's serial names; both
        // a fixed 320x50 size and an adaptive 384-wide size are set.
        val adRequest = AdRequest.Builder(AdFormat.MULTI_FORMAT).setContext(applicationContext)
            .setPlacement(placementId)
            .setAdSize(AdSize(320, 50, false, false))
            .setCustomParams(mapOf(
                Pair("user_id", "177905312"),
                Pair("msp_ad_config",
                    """ {
  "placement_id": "demo-android-native-banner-multiformat",
  "auction_timeout": 80000,
  "bidders": [
    {
      "name": "amazon",
      "bidder_format": "banner",
      "bidder_placement_id": "APS_SLOT_ID_PLACEHOLDER | /GAM_NETWORK_CODE_PLACEHOLDER/aps/amazon-android-article-top"
    }
  ]
}           """ ) ))
            .setAdaptiveBannerSize(AdSize(384, 0, true, false))
            .setTestParams(getTestParams(network, creativeType, layout, highEngagement)).build()
        // The logged duration covers only the synchronous loadAd call, not the later onAdLoaded
        // callback.
        val start = System.currentTimeMillis()
        Logger.info(TAG, "AdLoader.loadAd() start.")
        AdLoader().loadAd(placementId, adLoadListener, adRequest)
        Logger.info(TAG, "AdLoader.loadAd() end. DURATION: ${System.currentTimeMillis() - start} ms")
    }
}
