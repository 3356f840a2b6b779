// Stand-in for the MobileFuse SDK's entry point (MobileFuse is not served): init reports an error,
// so the MobileFuse adapter takes no part.
package com.mobilefuse.sdk

import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences

object MobileFuse {
    @JvmStatic
    fun init(listener: SdkInitListener) {
        listener.onInitError()
    }

    @JvmStatic
    fun setPrivacyPreferences(preferences: MobileFusePrivacyPreferences) {}
}
