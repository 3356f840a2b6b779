package com.almevia.mes.android

import okhttp3.OkHttpClient

/**
 * Settings of the MES trackers: an HTTP client set here is used for every event instead of the
 * trackers' own.
 */
object MesConfig {
    @Volatile
    var okHttpClient: OkHttpClient? = null
}
