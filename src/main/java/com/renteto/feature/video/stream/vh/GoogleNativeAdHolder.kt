/*
 * Shows a Google native ad inside the given container and hands the ad SDK the views that display
 * each asset. The constructor inflates the layout once, finds every asset view under adView and
 * wires the sidebar's like, dislike and more actions. render fills those views from a NativeAd and
 * registers them with the NativeAdView; clear empties them and hides the ad. The last rendered ad
 * and card are kept so that sidebar callbacks log against them.
 */
package com.renteto.feature.video.stream.vh

import ads.events.AdEventLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.video.stream.ads.VideoAdSidebar

class GoogleNativeAdHolder(container: ViewGroup) {
    /**
     * Set by render and reset by clear; while it is null, the like and dislike handlers log
     * nothing.
     */
    private var ad: NativeAd? = null
    private var adCard: NativeAdCard? = null

    private var adView: NativeAdView? = null
    private var adIconView: ImageView? = null
    private var advertiserView: TextView? = null
    private var adHeadlineView: TextView? = null
    private var adBodyView: TextView? = null
    private var adCallToActionView: TextView? = null
    private var adMediaView: MediaView? = null
    private var adMediaPlayView: View? = null
    private var adMediaProgressBar: android.widget.ProgressBar? = null
    
    private var adSidebarViewGroup: ViewGroup? = null
    private var adSidebar: VideoAdSidebar? = null
    
    private var adFeedbackView: View? = null
    private var adBottomBar: View? = null
    private var adBottomViewGroup: ViewGroup? = null
    
    /**
     * Read when a click happens, so the owner can assign or replace it after construction.
     */
    var onFeedbackClick: ((View) -> Unit)? = null

    init {
        // Passing container as root attaches the inflated layout to it, which is why the next
        // lookup searches container.
        LayoutInflater.from(container.context).inflate(R.layout.video_google_native_ad, container)
        adView = container.findViewById(R.id.adView)
        
        adBottomBar = adView?.findViewById(R.id.adBottomBar)
        adBottomViewGroup = adView?.findViewById(R.id.adBottomViewGroup)
        
        advertiserView = adView?.findViewById(R.id.adAdvertisingTextView)
        adHeadlineView = adView?.findViewById(R.id.adNewsTitleTextView)
        adBodyView = adView?.findViewById(R.id.adNewsBodyTextView)
        
        adMediaView = adView?.findViewById<MediaView>(R.id.adMediaView)?.apply {
            setImageScaleType(ImageView.ScaleType.FIT_CENTER)
        }
        adMediaPlayView = adView?.findViewById<View>(R.id.adMediaPlayView)?.apply {
            visibility = View.INVISIBLE
        }
        adCallToActionView = adView?.findViewById(R.id.adCallToActionButton)
        
        adMediaProgressBar = adView?.findViewById<android.widget.ProgressBar>(R.id.adMediaProgressBar)?.apply {
            max = 100
        }
        
        adSidebarViewGroup = adView?.findViewById(R.id.adSidebarViewGroup)
        // The icon view comes from the sidebar, so without a sidebar group there is no icon view
        // and render skips the icon load.
        adSidebar = adSidebarViewGroup?.let { VideoAdSidebar(it) }
        adSidebar?.onLike = this::onAdLike
        adSidebar?.onDislike = this::onAdDislike
        adSidebar?.onClickMore = { onFeedbackClick?.invoke(it) }
        adIconView = adSidebar?.avatarView
        
        adFeedbackView = adView?.findViewById(R.id.adFeedbackButton)
        adFeedbackView?.setOnClickListener { v -> onFeedbackClick?.invoke(v) }
    }

    private fun onAdDislike() {
        ad?.let {
            AdEventLogger.logSocialDislike(adCard, it.headline, it.body, it.advertiser, null, null, null)
        }
    }

    private fun onAdLike() {
        ad?.let {
            AdEventLogger.logSocialLike(adCard, it.headline, it.body, it.advertiser, null, null, null)
        }
    }

    private fun onAdShare() {
        ad?.let {
            AdEventLogger.logSocialShare(adCard, it.headline, it.body, it.advertiser, null, null, null)
        }
    }

    /**
     * View lookups and listeners stay in place, so a later render call can reuse this holder.
     */
    fun clear() {
        ad = null
        adCard = null

        adIconView?.setImageDrawable(null)
        advertiserView?.text = null
        adHeadlineView?.text = null
        adBodyView?.text = null
        adMediaView?.setMediaContent(null)
        adCallToActionView?.text = null
        adMediaProgressBar?.progress = 0

        adView?.visibility = View.GONE
    }

    /**
     * adCard may be null, in which case the headline stays hidden because the check requires
     * showAdHeadline to be exactly true.
     */
    fun render(ad: NativeAd, adCard: NativeAdCard?) {
        this.ad = ad
        this.adCard = adCard

        // The application context keeps this load from depending on an activity's lifecycle.
        adIconView?.let {
            Glide.with(it.context.applicationContext)
                    .load(ad.icon?.uri)
                    .circleCrop()
                    .into(it)
        }

        advertiserView?.text = ad.advertiser
        
        val headline = ad.headline
        // For example, showAdHeadline true with an empty headline hides the view, and so does a
        // null card with any headline.
        if (adCard?.adListCard?.showAdHeadline == true && !headline.isNullOrEmpty()) {
            adHeadlineView?.text = ad.headline
            adHeadlineView?.visibility = View.VISIBLE
        } else {
            adHeadlineView?.visibility = View.GONE
        }
        
        adBodyView?.text = ad.body
        adCallToActionView?.text = ad.callToAction

        // If the ad has no media content, the media view keeps its current content; only clear
        // resets it to null.
        ad.mediaContent?.let {
            adMediaView?.setMediaContent(it)
        }

        // The asset views are assigned before setNativeAd, so the SDK knows which views show which
        // assets when it takes the ad.
        adView?.iconView = adIconView
        adView?.advertiserView = advertiserView
        adView?.headlineView = adHeadlineView
        adView?.bodyView = adBodyView
        adView?.mediaView = adMediaView
        adView?.callToActionView = adCallToActionView
        adView?.setNativeAd(ad)

        adView?.visibility = View.VISIBLE
    }

    fun setBottomBarVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
        adBottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
