// Stand-in for PubMatic OpenWrap SDK (not served): the bid step of a load; proceeding goes on to load the ad.
package com.pubmatic.sdk.openwrap.core

interface POBBidEvent {
    fun proceedToLoadAd()
}
