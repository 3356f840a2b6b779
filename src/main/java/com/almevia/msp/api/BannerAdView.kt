package com.almevia.msp.api

import com.almevia.msp.adapter.AdNetworkAdapter

/**
 * A banner ad: adView is the network's own view, added to the screen as it is.
 */
class BannerAdView(val adView: Any, adNetworkAdapter: AdNetworkAdapter) : MSPAd(adNetworkAdapter)
