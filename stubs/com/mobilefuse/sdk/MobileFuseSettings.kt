// Stand-in for the MobileFuse SDK's settings (MobileFuse is not served).
package com.mobilefuse.sdk

object MobileFuseSettings {
    @JvmStatic
    fun setTestMode(testMode: Boolean) {}
}
