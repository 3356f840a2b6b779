// Stand-in for Amazon Publisher Services' DTBAdResponse (the APS SDK is not served): the encoded
// price point of each size that got a bid.
package com.amazon.device.ads

class DTBAdResponse(private val pricePoints: Map<DTBAdSize, String>) {
    fun getPricePoints(size: DTBAdSize): String? = pricePoints[size]
}
