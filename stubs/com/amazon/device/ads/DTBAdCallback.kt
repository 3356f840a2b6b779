// Stand-in for Amazon Publisher Services' DTBAdCallback (the APS SDK is not served).
package com.amazon.device.ads

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}
