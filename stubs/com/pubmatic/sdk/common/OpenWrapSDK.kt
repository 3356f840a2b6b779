// Stand-in for PubMatic OpenWrap SDK (not served): initialization keeps the app info and fails on the main thread, as the SDK is not here.
package com.pubmatic.sdk.common

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.pubmatic.sdk.common.models.POBApplicationInfo

object OpenWrapSDK {
    var applicationInfo: POBApplicationInfo? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: OpenWrapSDKConfig, listener: OpenWrapSDKInitializer.Listener) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(POBError(POBError.INVALID_CONFIG, "OpenWrap SDK is not available"))
        }
    }

    @JvmStatic
    fun setApplicationInfo(applicationInfo: POBApplicationInfo) {
        this.applicationInfo = applicationInfo
    }
}
