/*
 * Receives ad-loading callbacks for the tab banner and forwards them to TabBannerAdapter. On load
 * or error it asks the adapter for a winning, unattached banner view and installs it. On click or
 * open it logs the event only for the ad currently shown. The activity is held weakly.
 */
package com.renteto.feature.newslist

import android.app.Activity
import app.ads.AdListener2
import java.lang.ref.WeakReference

class BannerAdManagerListener(activity: Activity?, private val adapter: TabBannerAdapter) : AdListener2 {
    private val activityRef = WeakReference(activity)

    override fun isDestroyed(): Boolean = activityRef.get()?.isDestroyed ?: false

    override fun onAdsLoaded(placementId: String, type: String) {
        val adView = adapter.getWinnerBannerAd(placementId)
        if (adView != null) {
            adapter.setAdView(adView)
        }
    }

    override fun onAdError(placementId: String, type: String) {
        val adView = adapter.getWinnerBannerAd(placementId)
        if (adView != null) {
            adapter.setAdView(adView)
        }
    }

    override fun onClicked(adObjectId: String?) {
        val adListCard = adapter.bannerListCard
        // Matching against shownAdObjectId, which getWinnerBannerAd sets, ignores events from ads
        // other than the displayed one.
        if (adObjectId != null && adListCard?.shownAdObjectId == adObjectId) {
            adapter.logAdClicked(adListCard)
        }
    }

    override fun onOpened(adObjectId: String?) {
        val adListCard = adapter.bannerListCard
        if (adObjectId != null && adListCard?.shownAdObjectId == adObjectId) {
            adapter.logAdOpen(adListCard)
        }
    }

    override fun onDismissed(placementId: String?, reason: Any?) {
    }

    override fun updatePrice(placementId: String?, ecpm: Double) {
    }
}
