/*
 * Reports a Facebook ad error for the card when the auction for auctionKey is still unsorted when
 * this task runs.
 */
package app.ads

import com.renteto.data.card.NativeAdCard
import java.util.Locale

class AuctionTimeoutTask(
    val manager: AdManager,
    val auctionKey: String,
    val priceFloor: Float,
    val adCard: NativeAdCard
) : Runnable {
    override fun run() {
        val currentWaterfall = manager.waterfallMap[auctionKey]

        // Acts at most once per waterfall: setting sorted makes later runs skip it, and a missing
        // waterfall is ignored.
        if (currentWaterfall != null && !currentWaterfall.sorted) {
            AdLog.logWarning(String.format(Locale.US, "Auction timeout. auctionKey: %s, price floor: %f", auctionKey, priceFloor))

            currentWaterfall.apply { sorted = true }
            manager.waterfallMap[auctionKey] = currentWaterfall

            manager.onAdError(adCard.placementId, "facebook")
        }
    }
}
