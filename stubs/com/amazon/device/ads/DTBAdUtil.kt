// Stand-in for Amazon Publisher Services' DTBAdUtil (the APS SDK is not served): an Ad Manager
// request carrying a bid's targeting; the stand-in's bids carry none.
package com.amazon.device.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

object DTBAdUtil {
    @JvmStatic
    fun createAdManagerAdRequestBuilder(response: DTBAdResponse): AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
}
