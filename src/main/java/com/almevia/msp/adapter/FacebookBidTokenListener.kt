/*
 * Callback that receives a Facebook bid token string once fetching completes.
 */
package com.almevia.msp.adapter

interface FacebookBidTokenListener {
    fun onComplete(bidToken: String)
}
