/*
 * Supplies the framework with a Prebid bid loader built from the stored context and optional
 * Google, Facebook and Moloco bid token providers, each looked up by class name.
 */
package com.almevia.prebidadapter

import android.content.Context

import com.almevia.msp.BidLoader
import com.almevia.msp.BidLoaderProvider
import com.almevia.msp.adapter.BidTokenProvider

internal class BidLoaderProviderImp(private val context: Context) : BidLoaderProvider {
    /**
     * A new loader is constructed on every call; a lookup that yields no BidTokenProvider is
     * passed as null.
     */
    override fun getBidLoader(): BidLoader {
        return PrebidBidLoader(
            context,
            createInstance("com.almevia.googleadapter.GoogleBidTokenProvider") as? BidTokenProvider,
            createInstance("com.almevia.facebookadapter.FacebookBidTokenProvider") as? BidTokenProvider,
            createInstance("com.almevia.molocoadapter.MolocoBidTokenProvider") as? BidTokenProvider,
        )
    }
}
