package com.almevia.msp

/**
 * Gives MSPManager the bid loader of the bidding module that is packaged.
 */
interface BidLoaderProvider {
    fun getBidLoader(): BidLoader
}
