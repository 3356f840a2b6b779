/*
 * Receives the result of a bidding-kit auction and picks which bid, if any, goes on to load a
 * native ad. It first hands the whole waterfall to a WaterfallBitmapRunnable. It then walks the
 * entries in order, comparing Facebook bids with the floor and with the prices of cached ads found
 * in the other entries. A winning bid goes to a NativeAdBidRunnable; with no winner, the manager
 * gets a Facebook ad error for the card's placement.
 */
package app.ads

import android.content.Context
import com.facebook.biddingkit.auction.AuctionListener
import com.facebook.biddingkit.waterfall.Waterfall
import com.renteto.data.card.NativeAdCard
import java.util.Locale
import app.work3.MainThreadHandler

class AuctionCompletionListener(
    val manager: AdManager,
    val auctionKey: String?,
    val priceFloor: Float,
    val fallbackEntry: AdWaterfall,
    val context: Context,
    val adCard: NativeAdCard?
) : AuctionListener {

    override fun onAuctionCompleted(auctionWaterfall: Waterfall) {
        AdLog.logWarning(String.format(Locale.US, "Auction complete. auctionKey: %s, price floor: %f", auctionKey, priceFloor))

        MainThreadHandler.run(WaterfallBitmapRunnable(manager, auctionWaterfall, fallbackEntry, auctionKey, 0))

        // Starts below any real price, so a Facebook bid only has to meet the floor unless a
        // cached ad was found earlier in the loop.
        var highestFbCpm = -1f
        var winner: AdResult? = null

        // The first Facebook bid that meets the floor and beats every cached ad wins
        for (entry in auctionWaterfall.entries()) {
            val result = entry as AdResult

            if (result.bidderName == "FACEBOOK_BIDDER") {
                result.expired = true

                // Only cached prices seen before this entry count. With floor 1.0 and entries
                // cached ad 2.0, Facebook 1.5, Facebook 2.5, the 1.5 bid is marked not ready and
                // the 2.5 bid wins.
                if (result.cpmDollars >= priceFloor && result.cpmDollars > highestFbCpm) {
                    winner = result
                    break
                } else {
                    result.ready = false
                }
            } else {
                val ad = manager.pollValidCachedAd(result.card, result.resolvePlacementId())
                if (ad != null) {
                    ad.let { adResult ->
                        val price = adResult.price

                        if (price > highestFbCpm) {
                            highestFbCpm = price
                        }
                    }
                }
            }
        }

        if (winner == null) {
            adCard?.let { nonNullCard ->
                manager.onAdError(nonNullCard.placementId, "facebook")
            }
            return
        }

        // The in-feed key takes the bid runnable through postNow. Every other key goes through
        // run.
        if ("in-feed" == auctionKey) {
            MainThreadHandler.postNow(NativeAdBidRunnable(context, adCard, winner, auctionKey, 0))
        } else {
            MainThreadHandler.run(NativeAdBidRunnable(context, adCard, winner, auctionKey, 0))
        }
    }
}
