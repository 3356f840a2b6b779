// Stand-in for the Amazon Publisher Services SDK's registration (APS is not served): it keeps the
// app key and the settings it is given, so the app and the Amazon adapter see it initialized.
package com.amazon.device.ads

import android.content.Context

class AdRegistration private constructor(val appKey: String, val context: Context) {

    companion object {
        @Volatile
        private var instance: AdRegistration? = null
        private var mraidVersions: Array<String> = emptyArray()
        private var mraidPolicy: MRAIDPolicy = MRAIDPolicy.DFP
        private var geoLocation = false
        private var testing = false

        @JvmStatic
        fun getInstance(appKey: String, context: Context): AdRegistration {
            val registration = AdRegistration(appKey, context.applicationContext ?: context)
            instance = registration
            return registration
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun setMRAIDSupportedVersions(versions: Array<String>) {
            mraidVersions = versions
        }

        @JvmStatic
        fun setMRAIDPolicy(policy: MRAIDPolicy) {
            mraidPolicy = policy
        }

        @JvmStatic
        fun useGeoLocation(enabled: Boolean) {
            geoLocation = enabled
        }

        @JvmStatic
        fun enableTesting(enabled: Boolean) {
            testing = enabled
        }
    }
}
