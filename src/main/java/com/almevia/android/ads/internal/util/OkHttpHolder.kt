package com.almevia.android.ads.internal.util

import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

/**
 * The one HTTP client and User-Agent the SDK's ad requests and trackers share.
 */
internal object OkHttpHolder {
    val httpAgent: String by lazy { System.getProperty("http.agent").orEmpty() }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(4, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .build()
    }
}
