/*
 * Starts a banner ad load for a native ad card, either plain or backed by a winning bid. It stamps
 * the loader's request time and wraps the pieces in a BannerAdLoadListener. With no placement id,
 * it reports failure through DispatchRunnable3; otherwise it builds an AdLoader and an ad request
 * and loads.
 */
package app.ads

import android.text.TextUtils
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdSize
import com.almevia.android.ads.internal.BannerAdImpl
import ads.AdRequestFactory
import app.work3.MainThreadHandler
import bidding.WinningBid
import java.util.UUID

/**
 * The meaning of each field depends on kind. Kind 0 loads a banner.
 */
class BannerOrTraceRunnable(
    val owner: Any?,
    val config: Any?,
    val adCard: Any?,
    val banner: Any?,
    val callback: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val loader = owner as NativeAdCardLoader
                loader.lastRequestTime = System.currentTimeMillis()

                val requestId = UUID.randomUUID().toString()
                val bidResult = config as WinningBid?
                val nativeCard = adCard as NativeAdCard
                // A winning bid loads through the card's network placement id; without one, the
                // card's own placement id is used.
                val placementId = if (bidResult == null) {
                    nativeCard.placementId
                } else {
                    nativeCard.networkPlacementId
                }

                val adLoadListener = banner as BannerAdImpl?
                val runnable = callback as Runnable?
                val adListener = BannerAdLoadListener(loader, adLoadListener, nativeCard, requestId, bidResult, runnable)

                // With a null or empty placement, the listener gets error -1 through a posted
                // DispatchRunnable3 and no loader is built.
                if (TextUtils.isEmpty(placementId)) {
                    MainThreadHandler.run(DispatchRunnable3(adListener, 0))
                } else {
                    val adLoader = AdLoader.Builder(ParticleApplication.instance, placementId)
                        .forBannerAd(adListener)
                        .build()

                    // Display type 5 gets a medium rectangle; every other type gets a standard
                    // banner.
                    val adSize = if (loader.displayType == 5) {
                        AdSize.MEDIUM_RECTANGLE
                    } else {
                        AdSize.BANNER
                    }

                    val bidRequestId = bidResult?.let { AdUtils.getBidRequestId(it) }
                    // Prefers the bid's request id; the random UUID is used when there is no bid
                    // or its id is empty.
                    val requestIdToUse = if (TextUtils.isEmpty(bidRequestId)) requestId else bidRequestId
                    val adRequestBuilder = AdRequestFactory.buildAdRequest(requestIdToUse)
                        .setAdSize(adSize)
                        .setAdString(bidResult?.payload)
                        .addExtra("uuid", nativeCard.adListCard.uuid)
                        .addExtras(nativeCard.adLoadExtraParams)

                    adLoader?.loadAd(adRequestBuilder.build())
                }
            }
            // The other kind (WorkManager's traced operation block) is built by no caller here.
        }
    }
}
