// Stand-in for PubMatic OpenWrap SDK (not served): a bid of the OpenWrap auction.
package com.pubmatic.sdk.openwrap.core

class POBBid(val price: Double)
