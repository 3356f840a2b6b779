/*
 * Wires a native ad into a NativeAdView. register stores the ad and installs one shared click
 * listener on the child views. It starts an OM tracker when the creative has verifications, then
 * attaches media, the addon and the view helper, and records the impression last. Click handling
 * reads the stored ad, so the ad must be set before listeners are installed and stay set while
 * they are removed; unregister undoes each step and clears it.
 */
package com.almevia.android.ads.nativead

import android.view.View
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.ClickableComponent
import com.almevia.android.ads.internal.rendering.addon.AddonViewHelper
import com.almevia.android.ads.internal.util.AdViewHelper
import com.almevia.android.ads.internal.util.viewability.OMTracker

internal class NativeAdViewHelper(private val view: NativeAdView) {
    /**
     * Null before register and after unregister; with no ad, clicks report nothing and clickable
     * components stay disabled.
     */
    private var ad: NativeAdImpl? = null
    private var omTracker: OMTracker? = null
    private val adViewHelper: AdViewHelper = AdViewHelper(view)

    // With clickable components only the listed views report clicks;
    // otherwise every view does, except a media view that is not clickable.
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        // In this mode the root view also has this listener; its clicks reach the else branch of
        // isViewClickable, so they report, named "unknown", only when ALL is listed.
        if (clickableComponentsEnabled()) {
            if (!isViewClickable(it)) return@OnClickListener
            ad?.onAdClicked(it, getViewName(it))
        } else {
            if (it == view.mediaView && !isMediaViewClickable()) return@OnClickListener
            ad?.onAdClicked(it, getViewName(it))
        }
    }

    private fun clickableComponentsEnabled(): Boolean {
        val ad = ad ?: return false
        // Only interstitial ads with at least one listed component; a null or empty list keeps the
        // default behaviour.
        return ad.isInterstitial && !ad.creative?.clickableComponents.isNullOrEmpty()
    }

    private fun createOMTracker(): OMTracker? {
        val adVerifications = ad?.creative?.adVerifications
        // Without verifications there is no tracker, and every later tracker call is skipped.
        if (adVerifications.isNullOrEmpty()) {
            return null
        }
        return if (ad?.creativeType == NativeAd.CreativeType.VIDEO) {
            // Missing video data counts as no autoplay.
            val autoPlay = ad?.creative?.video?.isAutoPlay ?: false
            OMTracker.createNativeVideoTracker(
                view,
                adVerifications,
                OMTracker.MediaExtras(autoPlay)
            )
        } else {
            OMTracker.createNativeDisplayTracker(view, adVerifications)
        }

    }

    private fun getViewName(v: View): String {
        // Checked in order and the first match wins; the ad tag view and the root view fall
        // through to "unknown".
        return when {
            v == view.advertiserView -> "advertiser"
            v == view.bodyView -> "body"
            v == view.callToActionView -> "cta"
            v == view.headlineView -> "headline"
            v == view.iconView -> "icon"
            v == view.mediaView -> "media"
            v == view.starRatingView -> "ratings"
            v == view.addonView -> "addon"
            else -> "unknown"
        }
    }

    /**
     * With no ad the media view counts as clickable. For example, a VIDEO creative with no video
     * object gives null == true, which is false, so its media clicks are dropped.
     */
    private fun isMediaViewClickable() = ad?.let {
        when (it.creativeType) {
            NativeAd.CreativeType.VIDEO -> it.creative.video?.isClickable == true
            NativeAd.CreativeType.IMAGE,
            NativeAd.CreativeType.SPONSORED_IMAGE -> it.creative.isImageClickable
            else -> true
        }
    } ?: true

    private fun isViewClickable(viewClicked: View): Boolean {
        val clickableViews = ad?.creative?.clickableComponents ?: return true
        if (clickableViews.contains(ClickableComponent.ALL)) return true
        return when (viewClicked) {
            view.headlineView -> clickableViews.contains(ClickableComponent.TITLE)
            view.bodyView -> clickableViews.contains(ClickableComponent.BODY)
            view.mediaView -> clickableViews.contains(ClickableComponent.MEDIA)
            view.advertiserView -> clickableViews.contains(ClickableComponent.ADVERTISER_NAME)
            view.adTagView -> clickableViews.contains(ClickableComponent.AD_TAG)
            view.callToActionView -> clickableViews.contains(ClickableComponent.CTA)
            view.iconView -> clickableViews.contains(ClickableComponent.ICON)
            else -> false
        }
    }

    private fun setOnClickListener(listener: View.OnClickListener?) {
        view.advertiserView?.setOnClickListener(listener)
        view.bodyView?.setOnClickListener(listener)
        view.callToActionView?.setOnClickListener(listener)
        view.headlineView?.setOnClickListener(listener)
        view.iconView?.setOnClickListener(listener)
        view.mediaView?.setOnClickListener(listener)
        view.starRatingView?.setOnClickListener(listener)
        view.addonView?.setOnClickListener(listener)
        view.adTagView?.setOnClickListener(listener)

        // This check reads the stored ad, so register stores it first and unregister clears it
        // last, letting the root listener be removed too.
        if (clickableComponentsEnabled()) {
            view.setOnClickListener(listener)
        }
    }

    fun register(ad: NativeAdImpl) {
        this.ad = ad
        setOnClickListener(onClickListener)

        omTracker = createOMTracker()

        omTracker?.startTracking()
        view.mediaView?.setNativeAd(ad, omTracker?.mediaEvents)

        view.addonView?.let { addonView ->
            AddonViewHelper(addonView).setAddon(ad.adSession) {
                ad.addonListener?.onAddonDismiss()
            }
        }

        adViewHelper.register(ad)
        // Recorded only after every view and the view helper are wired.
        omTracker?.trackImpression()
    }

    fun unregister() {
        setOnClickListener(null)
        view.mediaView?.setNativeAd(null)
        adViewHelper.unregister()

        omTracker?.stopTracking()
        // Dropped so that a later register builds a fresh tracker.
        omTracker = null

        ad = null
    }
}
