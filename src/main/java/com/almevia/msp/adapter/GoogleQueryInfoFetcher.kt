/*
 * Contract for producing Google query info from an AdRequest, delivered through
 * GoogleQueryInfoListener.
 */
package com.almevia.msp.adapter

import com.almevia.msp.api.AdRequest

interface GoogleQueryInfoFetcher {
    fun fetch(completeListener: GoogleQueryInfoListener, adRequest: AdRequest)
}
