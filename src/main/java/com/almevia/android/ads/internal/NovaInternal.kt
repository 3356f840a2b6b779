/*
 * Holds process-wide SDK settings: the context is fetched from NovaSdk on each read, the app
 * version is looked up once on first use, and empty server addresses are ignored.
 */
package com.almevia.android.ads.internal

import android.content.Context
import android.os.Build

import com.almevia.android.ads.NovaSdk
import com.almevia.android.ads.internal.util.DeviceInfo

internal object NovaInternal {
    val context: Context
        get() = NovaSdk.context

    val osName = "android"
    val osVersion = Build.VERSION.RELEASE
    val appVersion by lazy { DeviceInfo.getAppVersionName(context) }

    var apiServer: String = "https://dsp.dalnelin.com/api"
        set(value) {
            if (value.isNotEmpty()) {
                field = value
            }
        }
}
