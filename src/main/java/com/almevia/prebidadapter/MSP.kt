/*
 * Entry point that registers this module's bid loader, adapter and bidder providers with
 * MSPManager and can start the manager's initialization; it also passes calls through to the
 * mediation debugger.
 */
package com.almevia.prebidadapter

import android.content.Context

import com.almevia.msp.MSPManager
import com.almevia.msp.api.MSPInitListener
import com.almevia.msp.api.MSPInitializationParameters

object MSP {
    const val version = "2.7.4-northwind-msp-migration"

    /**
     * skipInit defaults to true, so a caller must pass false for MSPManager.init to run.
     */
    fun init(
        context: Context,
        initParams: MSPInitializationParameters,
        sdkInitListener: MSPInitListener,
        skipInit: Boolean = true
    ) {
        // Captured before the providers are registered and handed to MSPManager.init, so the
        // reported start time includes this setup.
        val initStartTime = System.currentTimeMillis()

        MSPManager.bidLoaderProvider = BidLoaderProviderImp(context)
        MSPManager.adNetworkAdapterProvider = AdNetworkAdapterProviderImp()
        MSPManager.bidderProvider = BidderProviderImp()

        // The providers are always registered; the manager itself is only initialized on request
        if(!skipInit) {
            MSPManager.init(initParams, sdkInitListener, context, initStartTime)
        }
    }

    fun showMediationDebugger(context: Context) {
        MSPManager.showMediationDebugger(context)
    }
}
