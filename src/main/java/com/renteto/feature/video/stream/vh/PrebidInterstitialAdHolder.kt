/*
 * Shows a Prebid interstitial ad inside the video feed's ad layout. The constructor inflates the
 * layout into the container and looks up its views once. render puts the ad view into the
 * interstitial slot, fills the advertiser and call-to-action text and starts tracking. clear
 * removes that ad view and blanks the texts and progress before hiding the layout.
 */
package com.renteto.feature.video.stream.vh

import com.renteto.R
import tracking.AnalyticsTracker
import prebid.PrebidInterstitialAd
import bidding.WinningBid
import ads.events.AdEventLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

class PrebidInterstitialAdHolder(container: ViewGroup) {
    var onFeedbackClick: (View.() -> Unit)? = null
    private var adView: FrameLayout? = null
    private var adBottomViewGroup: ViewGroup? = null
    private var adIconView: ImageView? = null
    private var advertiserView: TextView? = null
    private var adHeadlineView: TextView? = null
    private var adBodyView: TextView? = null
    private var prebidInterstitialContainer: FrameLayout? = null
    private var adCallToActionView: TextView? = null
    private var adSidebarViewGroup: ViewGroup? = null
    private var adMediaProgressBar: ProgressBar? = null
    private var adFeedbackView: View? = null
    private var ad: PrebidInterstitialAd? = null

    init {
        val layoutInflater = LayoutInflater.from(container.context)
        // With a root given, inflate attaches the layout to the container, which is why the root
        // view is then found from the container.
        layoutInflater.inflate(
            R.layout.item_xxx_video_ad, container
        )

        adView = container.findViewById(R.id.ad_root_view)
        adBottomViewGroup = this.adView?.findViewById(R.id.ad_bottom_view_group)
        adIconView = this.adView?.findViewById(R.id.ad_icon)
        advertiserView = this.adView?.findViewById(R.id.ad_advertiser)
        adHeadlineView = this.adView?.findViewById(R.id.ad_headline)
        adBodyView = this.adView?.findViewById(R.id.ad_body)
        prebidInterstitialContainer = this.adView?.findViewById(R.id.prebid_interstitial_container)
        adCallToActionView = this.adView?.findViewById(R.id.ad_cta)
        adMediaProgressBar = this.adView?.findViewById(R.id.ad_media_progress)
        adMediaProgressBar?.max = 100
        adSidebarViewGroup = this.adView?.findViewById(R.id.ad_sidebar_view_group)
        adFeedbackView = this.adView?.findViewById(R.id.ad_feedback)
        adFeedbackView?.setOnClickListener {
            // The clicked feedback view becomes the callback's receiver.
            onFeedbackClick?.invoke(it)
        }
    }

    private fun onCTAButtonClicked(ad: PrebidInterstitialAd) {
        val adManager = ad.adManager
        // A click is tracked only when the ad manager's action view is an AnalyticsTracker; any
        // other case, including a null manager, does nothing.
        val actionView = adManager?.semantics?.actionView as? AnalyticsTracker
        actionView?.trackClick()
    }

    fun clear() {
        // Removing the previous ad view lets the next render add a new one, since a view can sit
        // in only one parent.
        prebidInterstitialContainer?.removeAllViews()

        ad = null

        adIconView?.setImageDrawable(null)
        advertiserView?.text = null
        adHeadlineView?.text = null
        adBodyView?.text = null
        adCallToActionView?.text = null
        adMediaProgressBar?.progress = 0

        adView?.isVisible = false
    }

    fun render(ad: PrebidInterstitialAd, winnerBid: WinningBid?) {
        this.ad = ad

        adIconView?.isVisible = false
        // The advertiser line shows the domain AdEventLogger derives from the winning bid, which
        // may be null.
        advertiserView?.text = AdEventLogger.getDomain(winnerBid)
        adCallToActionView?.text = "Learn More"

        // The listener captures this ad, so each render replaces it with one tied to the new ad.
        adCallToActionView?.setOnClickListener { onCTAButtonClicked(ad) }
        ad.adManager.startTracking()

        prebidInterstitialContainer?.addView(ad)
        adView?.isVisible = true
    }
}
