/*
 * Receives the generated Google query string; GoogleQueryInfoFetcherImp calls it on the main
 * thread.
 */
package com.almevia.msp.adapter

interface GoogleQueryInfoListener {
    fun onComplete(queryInfo: String)
}
