package com.almevia.msp.adapter

/**
 * Each adapter reports the end of its initialization here, once, with its network.
 */
interface AdapterInitListener {
    fun onComplete(adNetwork: AdNetwork, adapterInitStatus: AdapterInitStatus, message: String)
}
