package com.almevia.msp.api

/**
 * Told once every adapter has finished its initialization.
 */
interface MSPInitListener {
    fun onComplete(status: MSPInitStatus, message: String)
}
