// Stand-in for the MobileFuse SDK's winning bid info (MobileFuse is not served): the bid's price.
package com.mobilefuse.sdk

class WinningBidInfo(val cpmPrice: Double)
