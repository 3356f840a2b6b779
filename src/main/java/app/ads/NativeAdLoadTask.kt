/*
 * Starts a native ad load for a card, with or without a winning bid. It uses forNativeAd and a
 * NativeAdLoadListener that also carries policyId and the completion runnable, and stamps the
 * owner's request time first.
 */
package app.ads

import android.text.TextUtils
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.nativead.NativeAd
import ads.AdRequestFactory
import app.work3.MainThreadHandler
import java.util.UUID
import bidding.WinningBid

class NativeAdLoadTask(
    val owner: NativeAdCardLoader,
    val config: WinningBid?,
    val adCard: NativeAdCard,
    val nativeAd: NativeAd?,
    val policyId: String?,
    val onComplete: Runnable?
) : Runnable {

    override fun run() {
        owner.lastRequestTime = System.currentTimeMillis()

        val requestId = UUID.randomUUID().toString()
        // A bid switches the load to the card's network placement id.
        val placementId = if (config == null) adCard.placementId else adCard.networkPlacementId

        val adRequest = NativeAdLoadListener(owner, nativeAd, adCard, requestId, config, policyId, onComplete)

        // Without a placement id, the failure is posted through AdLoadErrorRunnable and nothing is
        // loaded.
        if (TextUtils.isEmpty(placementId)) {
            MainThreadHandler.run(AdLoadErrorRunnable(adRequest, 0))
            return
        }

        val adLoader = AdLoader.Builder(ParticleApplication.instance, placementId)
            .forNativeAd(adRequest)
            .build()

        val bidRequestId = config?.let { AdUtils.getBidRequestId(it) }

        // Uses the bid's request id when it is present and non-empty, otherwise the fresh UUID.
        val builder = AdRequestFactory.buildAdRequest(
            if (TextUtils.isEmpty(bidRequestId)) requestId else bidRequestId
        )

        val adRequestBuilder = builder
            .setAdString(config?.payload)
            .addExtras(adCard.adLoadExtraParams)
            .addExtra("uuid", adCard.adListCard.uuid)

        adLoader?.loadAd(adRequestBuilder.build())
    }
}
