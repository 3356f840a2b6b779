/*
 * Sits between the MSP SDK and an optional delegate listener. Each callback writes a debug log
 * line and then forwards the same event unchanged. Only a click also sends a click report, built
 * from ad card data, before it is forwarded.
 */
package app.ads.msp

import app.ads.AdLog
import ads.events.AdEventLogger
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd

/**
 * A wrapper for [AdListener] of MSP SDK.
 * 1. Logs every ad event.
 * 2. On click, reports the click for the filled ad card.
 * 3. Forwards every event to [delegate].
 */
class MspAdListenerWrapper(
    val adListCard: AdListCard,
    val delegate: AdListener?
) : AdListener {
    override fun onAdClicked(ad: MSPAd) {
        AdLog.logDebug("[MspAdUtils] onAdClicked: ${ad.adInfo}")
        val card = ad.adInfo["_nb_ad_card"]
        // A card stored in the ad's info under "_nb_ad_card" is used when it is an AdListCard.
        // Otherwise the cast yields null and the constructor's adListCard is used instead.
        val adCard = card as? AdListCard ?: adListCard
        adCard.filledAdCard?.let {
            // Title, body and advertiser go into the report only when the app flag is on and the
            // ad is a NativeAd. Otherwise all three are null.
            val nativeAd = (ad as? NativeAd).takeIf {
                ParticleApplication.instance.logAdTitleEnabled
            }
            AdEventLogger.logAdClick(
                it.placementId,
                adCard.position,
                adCard.adViewType,
                it.adType,
                it.price.toDouble(),
                it.ecpm.toDouble(),
                adCard.uuid,
                "",
                "",
                "",
                "",
                nativeAd?.title,
                nativeAd?.body,
                nativeAd?.advertiser
            )
        }
        // Forwarding happens even when no report was sent because the card has no filledAdCard.
        delegate?.onAdClicked(ad)
    }

    override fun onAdDismissed(ad: MSPAd) {
        AdLog.logDebug("[MspAdUtils] onAdDismissed: ${ad.adInfo}")
        delegate?.onAdDismissed(ad)
    }

    override fun onAdImpression(ad: MSPAd) {
        AdLog.logDebug("[MspAdUtils] onAdImpression: ${ad.adInfo}")
        delegate?.onAdImpression(ad)
    }

    override fun onAdLoaded(placementId: String) {
        AdLog.logDebug("[MspAdUtils] onAdLoaded: $placementId")
        delegate?.onAdLoaded(placementId)
    }

    override fun onError(msg: String) {
        AdLog.logDebug("[MspAdUtils] onError: $msg")
        delegate?.onError(msg)
    }
}
