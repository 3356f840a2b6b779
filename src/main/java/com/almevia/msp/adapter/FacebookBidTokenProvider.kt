/*
 * Fetches a bid token and reports it through FacebookBidTokenListener; the context parameter is
 * typed Any.
 */
package com.almevia.msp.adapter

interface FacebookBidTokenProvider {
    fun fetch(completeListener: FacebookBidTokenListener, context: Any)
}
