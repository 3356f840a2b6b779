// Stand-in for Amazon Publisher Services' DTBAdRequest (the APS SDK is not served): a bid request
// for the given sizes; no bidder answers here, so every request fails with no fill.
package com.amazon.device.ads

class DTBAdRequest {
    var sizes: List<DTBAdSize> = emptyList()
        private set

    fun setSizes(vararg sizes: DTBAdSize) {
        this.sizes = sizes.toList()
    }

    fun loadAd(callback: DTBAdCallback) {
        callback.onFailure(AdError(AdError.ErrorCode.NO_FILL, "No bid: Amazon Publisher Services are not part of this build"))
    }

    /** Stops the request's auto refresh; requests here never refresh, so there is nothing to stop. */
    fun stop() {
    }
}
