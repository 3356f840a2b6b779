/*
 * Runs one banner ad slot inside the given container. The constructor builds the slot's ad list
 * from the video-banner config, sets its position, and registers an inner listener with
 * VideoBannerAdLoadHelper. loadBanner passes that list to the load helper. showBanner takes a
 * banner for it, mounts the banner's view, logs slot and revenue impressions and prepares the
 * feedback dialog. clearBanner destroys the view, hides the container and drops all per-ad state.
 * The `ad` field is the shared state: it blocks repeat shows, and click and open callbacks are
 * logged only while it is set.
 */
package com.renteto.feature.video.stream.ads

import ad.feedback.AdFeedbackHelper2
import ad.snapshot.NativeAdReporter
import ads.events.AdEventLogger
import events.EventLogger
import ads.tracking.AdViewTracker
import app.ads.AdListener2
import app.ads.AdLog
import app.ads.AdResult
import app.ads.AdUtils
import adunit.BannerAd2
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard

class VideoBannerAdSlotHelper(private val position: Int, private val container: ViewGroup) {
    private val adListener = AdListener()
    /**
     * Non-null from the moment showBanner receives a banner until clearBanner runs.
     */
    private var ad: AdResult? = null
    private var adCard: NativeAdCard? = null
    /**
     * Null when the config does not parse. Revenue and slot impressions are then skipped, and
     * loadBanner, getBannerAd and bindListCard receive null.
     */
    private val adListCard = AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdPosition.VIDEO_BANNER))
        ?.apply { this.position = position }
    private var adFeedbackHelper: AdFeedbackHelper2? = null

    init {
        AdLog.logDebug("[video-banner] init ad slot at $position")
        // Registering here lets click and open callbacks reach this slot before showBanner is ever
        // called.
        VideoBannerAdLoadHelper.addListener(adListener)
    }

    /**
     * Returns the first configured entry whose placementId equals the given one. Returns null if
     * nothing matches or there is no list card.
     */
    private fun getAdCardByPlacementId(placementId: String?): NativeAdCard? {
        return adListCard?.ads?.find { placementId == it.placementId }
    }

    private fun onAdClicked(loadedAd: AdResult) {
        AdEventLogger.logAdClick(
            loadedAd.placementId,
            0,
            "video-banner",
            loadedAd.network,
            loadedAd.getPrice(),
            loadedAd.card.ecpm.toDouble(),
            adListCard?.uuid,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    private fun onAdOpened(loadedAd: AdResult) {
        AdEventLogger.logAdOpen(
            loadedAd.placementId,
            0,
            "video-banner",
            loadedAd.network,
            loadedAd.getPrice(),
            loadedAd.card.ecpm.toDouble(),
            adListCard?.uuid,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    private fun onAdRevenueImpression(loadedAd: AdResult, loadedAdCard: NativeAdCard?) {
        // Without a list card nothing is logged here, and the view sampling and impression
        // reporting below are skipped as well.
        val adListCard = adListCard ?: return
        // A placement missing from the config logs an ecpm of 0.0. Clicks and opens instead use
        // the ecpm of the loaded ad's own card.
        val ecpm = loadedAdCard?.ecpm?.toDouble() ?: 0.0
        EventLogger.logThirdPartyEvent(
            loadedAd.placementId,
            0,
            "video-banner",
            loadedAd.network,
            loadedAd.getPrice(),
            ecpm,
            null,
            null,
            null,
            null,
            null
        )
        if (loadedAdCard != null) {
            AdLog.logEmpty()
        }
        val extraMap = HashMap<String, String>()
        extraMap["ad_id"] = AdUtils.getAdId(loadedAd.ad)
        extraMap["adset_id"] = AdUtils.getAdsetId(loadedAd.ad)
        extraMap["ad_request_id"] = AdUtils.getRequestId(loadedAd.ad)
        AdEventLogger.logRevenueImpression(
            loadedAd.placementId,
            adListCard.position,
            "video-banner",
            loadedAd.network,
            loadedAd.getPrice(),
            ecpm,
            adListCard.uuid,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            extraMap,
            null,
            loadedAd.loadTimeMs,
            loadedAd.winningBid,
            loadedAd.responseInfo,
            loadedAdCard,
            null,
            null
        )

        AdViewTracker.sample(container, loadedAdCard, "video-banner", loadedAd.winningBid)

        NativeAdReporter.reportImpressionWithView(container, loadedAdCard, loadedAd)
    }

    private fun onAdSlotImpression() {
        val adListCard = adListCard ?: return
        // Slots whose config has no ads log no slot impression.
        if (adListCard.ads.isNullOrEmpty()) return
        AdEventLogger.logSlotImpression(
            adListCard.placements,
            adListCard.position,
            "video-banner",
            adListCard.uuid,
            null,
            null,
            null,
            null,
            null,
            adListCard
        )
    }

    private fun onFeedback() {
        AdLog.logDebug("[video-banner] remove ad due to feedback at $position")
        clearBanner()
    }

    fun clearBanner() {
        AdLog.logDebug("[video-banner] clear ad slot at $position")
        VideoBannerAdLoadHelper.removeListener(adListener)
        // Only the first child is destroyed, and only if it is one of these three banner types.
        // Any other children are just removed.
        when (val view = container.getChildAt(0)) {
            is AdView -> view.destroy()
            is BaseAdView -> view.destroy()
            is BannerAd2 -> view.destroy()
        }
        container.removeAllViews()
        // GONE makes the empty slot take no layout space.
        container.visibility = View.GONE
        // Resetting `ad` lets a later showBanner pass its guard again.
        this.ad = null
        this.adCard = null
        this.adFeedbackHelper = null
    }

    fun loadBanner() {
        AdLog.logDebug("[video-banner] load banner for $position")
        VideoBannerAdLoadHelper.loadBannerAd(adListCard)
    }

    fun showBanner() {
        AdLog.logDebug("[video-banner] show banner on $position")
        // Once a banner is set, further calls do nothing until clearBanner.
        if (ad != null) return
        // Removing first stops a repeated call from registering the same listener twice. It also
        // re-registers the listener after clearBanner removed it.
        VideoBannerAdLoadHelper.removeListener(adListener)
        VideoBannerAdLoadHelper.addListener(adListener)
        // This is logged before a banner is fetched, so it counts even when getBannerAd returns
        // null.
        onAdSlotImpression()
        val ad = VideoBannerAdLoadHelper.getBannerAd(adListCard)
        this.ad = ad
        val adCard = ad?.let { getAdCardByPlacementId(it.placementId) }
        this.adCard = adCard
        // Prefers the matching config card and falls back to the ad's own card. The feedback
        // callback clears the whole slot.
        val adFeedbackHelper = ad?.let {
            (adCard ?: it.card)?.let { card ->
                AdFeedbackHelper2(container, card, it) { onFeedback() }
            }
        }
        this.adFeedbackHelper = adFeedbackHelper
        val adObject = ad?.ad
        val adView = adObject as? View
        AdUtils.bindListCard(adView, adListCard)
        // The banner is mounted and the revenue impression logged only when the ad object is a
        // View.
        if (adView != null && ad != null) {
            container.removeAllViews()
            container.addView(adView)
            (adView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
            (adView as? BannerAd2)?.show()
            container.visibility = View.VISIBLE
            onAdRevenueImpression(ad, adCard)
        }
    }

    /**
     * Does nothing if the context is not a FragmentActivity or no banner has been shown yet.
     */
    fun showFeedback() {
        AdLog.logDebug("[video-banner] show ad feedback dialog for $position")
        (container.context as? FragmentActivity)?.let {
            adFeedbackHelper?.showReportDialog(it.supportFragmentManager)
        }
    }

    inner class AdListener : AdListener2 {
        override fun onAdsLoaded(placementId: String?, type: String?) {}

        override fun onAdError(placementId: String?, type: String?) {}

        override fun onClicked(adObjectId: String?) {
            val ad = this@VideoBannerAdSlotHelper.ad ?: return
            // Callbacks are matched against the shown ad's bidderName, so events from other ads
            // are ignored.
            if (adObjectId == null || adObjectId != ad.bidderName) return
            onAdClicked(ad)
        }

        override fun onOpened(adObjectId: String?) {
            val ad = this@VideoBannerAdSlotHelper.ad ?: return
            if (adObjectId == null || adObjectId != ad.bidderName) return
            onAdOpened(ad)
        }

        override fun onDismissed(placementId: String?, adObject: Any?) {}

        override fun updatePrice(placementId: String?, price: Double) {}

        override fun isDestroyed(): Boolean {
            return false
        }
    }
}
