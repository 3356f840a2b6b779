/*
 * Gives AdListener default handling that logs each click, dismissal, impression and error.
 * Subclasses such as the one in AdActivity add onAdLoaded.
 */
package com.almevia.msp.debug

import com.almevia.msp.api.AdListener
import com.almevia.msp.api.MSPAd
import com.almevia.msp.util.Logger

internal abstract class AdListenerAdapter : AdListener {
    override fun onAdClicked(ad: MSPAd) {
        Logger.info("[MainActivity]. Ad clicked. info: ${ad.adInfo}")

        // example
        ad.sendHideAdEvent("click bait ads")
        // Unless a subclass overrides this, every click sends both a hide and a report event with
        // the same fixed reason.
        ad.sendReportAdEvent("click bait ads","test description: click bait ads")
    }

    override fun onAdDismissed(ad: MSPAd) {
        Logger.info("[MainActivity]. Ad is dismissed. info: ${ad.adInfo}")
    }

    override fun onAdImpression(ad: MSPAd) {
        Logger.info("[MainActivity]. Ad is displayed. info: ${ad.adInfo}")
    }

    override fun onError(msg: String) {
        Logger.info("[MainActivity] Ads loading error: $msg")
    }
}
