package com.almevia.msp.adapter

import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Gives the bid token (Google query info, Facebook or Moloco bidder token) that a bid request
 * carries for one network; onComplete may run on any thread.
 */
interface BidTokenProvider {
    fun fetch(adRequest: AdRequest, onComplete: (String) -> Unit)
}

// Suspends until the provider delivers a bid token through its callback.
suspend fun BidTokenProvider.fetchAsync(adRequest: AdRequest): String =
    suspendCancellableCoroutine { cont ->
        Logger.verbose("${this.javaClass.simpleName} start to fetch bid token")
        // Resumes once with the first token the callback delivers; the caller stays suspended if
        // the callback is never invoked, unless its coroutine is cancelled.
        fetch(adRequest) { bidToken ->
            Logger.verbose("${this.javaClass.simpleName} bid token received: $bidToken")
            cont.resume(bidToken)
        }
    }
