// Stand-in for the InMobi SDK's entry point (InMobi is not served): it never becomes initialized,
// and init answers with an error, so the InMobi adapter reports no fill.
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

object InMobiSdk {
    const val IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available"
    const val IM_GDPR_CONSENT_IAB = "gdpr_consent"

    enum class LogLevel { NONE, ERROR, DEBUG }

    @JvmStatic
    fun isSDKInitialized(): Boolean = false

    @JvmStatic
    fun setLogLevel(logLevel: LogLevel) {}

    @JvmStatic
    fun setIsAgeRestricted(isAgeRestricted: Boolean) {}

    @JvmStatic
    fun init(context: Context, accountId: String, consent: JSONObject, listener: SdkInitializationListener) {
        listener.onInitializationComplete(Error("InMobi SDK is not available"))
    }
}
