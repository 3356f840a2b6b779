package app.ads.msp

import app.ads.AdListener2
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.MSPAd

/**
 * A wrapper to listen to ads events for load callback of MSP SDK.
 */
class MspLoadCallback(val adManagerListener: AdListener2?): AdListener {
    /**
     * Set by the caller, because onError reports this value rather than anything from the error
     * message.
     */
    var placementId = ""

    /**
     * Click, dismiss and impression events play no part in load tracking.
     */
    override fun onAdClicked(ad: MSPAd) {
    }

    override fun onAdDismissed(ad: MSPAd) {
    }

    override fun onAdImpression(ad: MSPAd) {
    }

    override fun onAdLoaded(placementId: String) {
        adManagerListener?.onAdsLoaded(placementId, "msp_sdk")
    }

    override fun onError(msg: String) {
        adManagerListener?.onAdError(placementId, "msp_sdk")
    }
}
