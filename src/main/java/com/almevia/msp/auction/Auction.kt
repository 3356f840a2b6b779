/*
 * Runs an ad auction across a list of bidders and reports the bid with the highest ecpm to an
 * AuctionListener. startAuction asks every bidder at once through fetchBid, which answers from
 * AdCache when an ad is cached or cacheOnly is set, and otherwise turns the callback-based
 * Bidder.requestBid into a suspend call. Each bidder's wait is capped at timeout milliseconds.
 * Timed-out, failed and missed bidders yield null and drop out of the comparison.
 */
package com.almevia.msp.auction

import com.almevia.msp.AdCache
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class Auction(
    private val bidders: List<Bidder>,
    private val adRequest: AdRequest?,
    val cacheOnly: Boolean,
    val timeout: Int
) {

    /**
     * Suspends until this bidder's outcome is known. It yields null on a cache miss in cacheOnly
     * mode, on no fill, or when adRequest or adListener is null. The cacheOnly parameter shadows
     * the property of the same name.
     */
    suspend fun fetchBid(
        bidder: Bidder,
        adListener: AdListener?,
        cacheOnly: Boolean
    ): AuctionBid? = suspendCoroutine { continuation ->
        var isResumed = false

        // Guards against resuming the continuation more than once.
        fun safeResume(bid: AuctionBid?) {
            // Resuming a Continuation twice throws IllegalStateException, so a second bidder
            // callback is only logged.
            if (!isResumed) {
                isResumed = true
                continuation.resume(bid)
            } else {
                Logger.warning(
                    "[Auction: ${
                        if (cacheOnly) "Get Ad" else "Load Ad"
                    }] Attempted to resume continuation more than once. Ignoring."
                )
            }
        }

        if (!cacheOnly) {
            Logger.info(
                "[Auction: Load Ad] Fetching bid from bidder: ${bidder.name}. " +
                        "bidderPlacementId: ${bidder.bidderPlacementId}"
            )
        }

        // A cached ad takes priority even when cacheOnly is false: with cacheOnly=false and an ad
        // present, requestBid is never called.
        val ad = AdCache.peakAd(bidder.bidderPlacementId)
        if (cacheOnly || ad != null) {
            if (ad != null) {
                Logger.info(
                    "[Auction: ${
                        if (cacheOnly) "Get Ad" else "Load Ad"
                    }] Ads filled from cache: ${bidder.name}. " +
                            "price: ${ad.adInfo["price"]}. bidderPlacementId: ${bidder.bidderPlacementId}"
                )
                safeResume(
                    AuctionBid(
                        bidderName = bidder.name,
                        bidderPlacementId = bidder.bidderPlacementId,
                        ecpm = ad.adInfo["price"] as Double,
                        isFromCache = true
                    )
                )
            } else {
                Logger.info(
                    "[Auction: Get Ad ] Ads missed from cache: ${bidder.name}." +
                            " bidderPlacementId: ${bidder.bidderPlacementId}"
                )
                safeResume(null)
            }

        } else if (adRequest != null && adListener != null) {
            // The bidder finishes the suspension through whichever of onError or onSuccess it
            // calls first.
            bidder.requestBid(
                adRequest,
                object : AuctionBidListener {
                    override fun onError(error: String) {
                        Logger.info(
                            "[Auction] Ads No fill from bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}"
                        )
                        safeResume(null)
                    }

                    override fun onSuccess(bid: AuctionBid) {
                        Logger.info(
                            "[Auction] Ads filled from bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}"
                        )
                        safeResume(bid)
                    }
                },
                adListener
            )
        } else {
            Logger.info(
                "[Auction] adRequest or adListener is null. Bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}"
            )
            safeResume(null)
        }
    }


    fun startAuction(
        auctionListener: AuctionListener,
        adListener: AdListener?
    ) {
        Logger.info(
            "[Auction: ${
                if (cacheOnly) "Get Ad" else "Load Ad"
            }] started."
        )

        // The auction runs in its own IO scope, so startAuction returns at once and the listener
        // is invoked later from a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            val bidDeferreds = bidders.map { bidder ->
                async {
                    fetchBid(
                        bidder = bidder,
                        adListener = adListener,
                        cacheOnly = cacheOnly
                    )
                }
            }

            // The timeout applies to each bidder separately, but all the wrappers start together.
            // With timeout=500, a bidder answering at 800 ms counts as null, and the auction
            // finishes after about 500 ms.
            val winningBidDeferreds = bidDeferreds.map { deferred ->
                async {
                    val bid = withTimeoutOrNull(timeout.toLong()) {
                        deferred.await()
                    }
                    bid
                }
            }

            val allBids = winningBidDeferreds.awaitAll()
            // If every bid is null, the list is empty and the result is null, which leads to
            // onError. For bids of 1.2, null and 2.5, the 2.5 bid wins.
            val highestBid = allBids.filterNotNull().maxByOrNull { it.ecpm }

            if (highestBid != null) {
                Logger.info(
                    "[Auction: ${
                        if (cacheOnly) "Get Ad" else "Load Ad"
                    }] completed. " +
                            "winner: (${highestBid.bidderName}, ${highestBid.ecpm}, ${highestBid.bidderPlacementId})"
                )

                auctionListener.onSuccess(highestBid)
            } else {
                Logger.info(
                    "[Auction: ${
                        if (cacheOnly) "Get Ad" else "Load Ad"
                    }] completed. " +
                            "No winning bids"
                )

                auctionListener.onError("No bids received")

            }
        }
    }
}
