// Stand-in for InMobi's banner callbacks (InMobi is not served).
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner

abstract class BannerAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {}
    open fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdClicked(ad: InMobiBanner, params: MutableMap<Any, Any>?) {}
    open fun onAdImpression(ad: InMobiBanner) {}
}
