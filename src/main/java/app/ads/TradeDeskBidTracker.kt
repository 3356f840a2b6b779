package app.ads

import com.renteto.api.OkHttpProvider
import okhttp3.Request

object TradeDeskBidTracker {
    @JvmField
    val seenImpressionIds = LinkedHashSet<String>()

    @JvmStatic
    fun trackTradeDeskBid(ad: Oh.a_2?) {
        val bid = ad?.bidResponse?.c()
        val hbBidder = bid?.b()?.a?.get("hb_bidder")
        // Only bids whose hb_bidder targeting value is exactly "thetradedesk" are reported.
        if (hbBidder == "thetradedesk" && bid != null) {
            // each impression id is reported only once
            if (bid.c in seenImpressionIds) return
            // The set is never pruned, so ids stay remembered for the life of the process. It is
            // not synchronized, so calls are expected to come from a single thread.
            seenImpressionIds.add(bid.c)

            // A bid with no notice URL is still marked as seen and will not be retried.
            bid.l?.let { nurl ->
                val client = OkHttpProvider.getNormalOkhttpClient()
                val request = Request.Builder().i(nurl).b()
                client.newCall(request).enqueue(ClosingCallback(0))
            }
        }
    }
}
