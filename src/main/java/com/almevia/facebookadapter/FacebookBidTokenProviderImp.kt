/*
 * Fetches a Facebook bidder token on a background coroutine and passes it to the given listener.
 * The listener is called only after the token call returns, and only when the supplied context is
 * an Android Context.
 */
package com.almevia.facebookadapter

import android.content.Context

import com.facebook.ads.BidderTokenProvider
import com.almevia.msp.adapter.FacebookBidTokenListener
import com.almevia.msp.adapter.FacebookBidTokenProvider
import com.almevia.msp.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookBidTokenProviderImp : FacebookBidTokenProvider {
    override fun fetch(completeListener: FacebookBidTokenListener, context: Any) {
        var facebookBidToken = ""
        // A non-Context argument returns at once, and the listener is never called for this
        // request.
        if (context !is Context) return

        // A new IO-dispatcher scope keeps the token call off the caller's thread, so onComplete
        // also runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val start = System.currentTimeMillis()
            facebookBidToken = BidderTokenProvider.getBidderToken(context)
            Logger.verbose("Got Facebook token: $facebookBidToken")
            // Logs the elapsed milliseconds measured from start.
            Logger.verbose("Time spent getting fb token: ${System.currentTimeMillis() - start}")
            completeListener.onComplete(facebookBidToken)
        }
    }
}
