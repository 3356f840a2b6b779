// Stand-in for PubMatic OpenWrap SDK (not served): a banner size in dp.
package com.pubmatic.sdk.common

class POBAdSize(val adWidth: Int, val adHeight: Int) {
    companion object {
        @JvmField
        val BANNER_SIZE_320x50 = POBAdSize(320, 50)

        @JvmField
        val BANNER_SIZE_300x250 = POBAdSize(300, 250)

        @JvmField
        val BANNER_SIZE_728x90 = POBAdSize(728, 90)
    }
}
