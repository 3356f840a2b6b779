// Stand-in for InMobi's native ad callbacks (InMobi is not served).
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative

abstract class NativeAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {}
    open fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {}
    open fun onAdClicked(ad: InMobiNative) {}
    open fun onAdImpression(ad: InMobiNative) {}
}
