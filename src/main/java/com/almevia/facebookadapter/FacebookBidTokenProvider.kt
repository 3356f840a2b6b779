/*
 * Fetches an Audience Network bidder token off the calling thread. fetch launches a coroutine on
 * the IO dispatcher, reads the token with the request's context, logs it with the elapsed
 * milliseconds, and hands it to onComplete on that IO thread rather than the caller's thread.
 */
package com.almevia.facebookadapter

import com.facebook.ads.BidderTokenProvider
import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookBidTokenProvider : BidTokenProvider {
    override fun fetch(adRequest: AdRequest, onComplete: (String) -> Unit) {
        val context = adRequest.context
        CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()
            // The token is returned synchronously, so onComplete runs only after this call
            // finishes.
            val token: String = BidderTokenProvider.getBidderToken(context);
            Logger.verbose("Got Facebook token: $token")
            Logger.verbose("Time spent getting fb token: " + (System.currentTimeMillis() - startTime))
            onComplete(token)
        }
    }
}
