package app.ads.msp

import com.almevia.msp.api.AdListener
import com.almevia.msp.api.MSPAd

/**
 * [AdListener] with empty callbacks, for subclasses that only need some of them.
 */
abstract class NoOpAdListener : AdListener {
    override fun onAdClicked(ad: MSPAd) {
    }

    override fun onAdDismissed(ad: MSPAd) {
    }

    override fun onAdImpression(ad: MSPAd) {
    }

    override fun onAdLoaded(placementId: String) {
    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    override fun onError(msg: String) {
    }
}
