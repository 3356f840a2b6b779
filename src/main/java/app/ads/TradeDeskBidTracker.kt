/*
 * Sends the win notice URL of a winning bid from thetradedesk at most once per impression id. It
 * fires an asynchronous OkHttp GET whose response is closed.
 */
package app.ads

import com.renteto.api.OkHttpProvider
import adunit.BannerAd2
import okhttp3.Request

object TradeDeskBidTracker {
    @JvmField
    val seenImpressionIds = LinkedHashSet<String?>()

    @JvmStatic
    fun trackTradeDeskBid(ad: BannerAd2?) {
        // A null ad, bid response, winning bid, bid info or keywords map leaves hbBidder null, so
        // nothing is sent.
        val bid = ad?.bidResponse?.winningBid
        val hbBidder = bid?.bidInfo?.keywords?.get("hb_bidder")
        if (hbBidder == "thetradedesk" && bid != null) {
            // each impression id is reported only once
            if (bid.impid in seenImpressionIds) return
            seenImpressionIds.add(bid.impid)

            bid.nurl?.let { nurl ->
                val client = OkHttpProvider.getNormalOkhttpClient()!!
                val request = Request.Builder().url(nurl).build()
                // The call is asynchronous. ClosingCallback closes the response and ignores
                // failures.
                client.newCall(request).enqueue(ClosingCallback(0))
            }
        }
    }
}
