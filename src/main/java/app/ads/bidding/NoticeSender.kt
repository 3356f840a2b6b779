package app.ads.bidding

import bidding.WinningBid
import com.renteto.api.OkHttpProvider
import com.renteto.infra.ui.ThirdPartyEventCallback
import okhttp3.Request

/**
 * Sends the win notice of a bid that won in the app's own waterfall: a GET of its notice URL (the
 * caller has already put the auction price in), answered by nobody.
 */
class NoticeSender(private val bid: WinningBid) {

    fun send() {
        val url = bid.nurl ?: return
        val request = Request.Builder().url(url).build()
        OkHttpProvider.getBackServiceOkHttpClient().newCall(request).enqueue(ThirdPartyEventCallback())
    }
}
