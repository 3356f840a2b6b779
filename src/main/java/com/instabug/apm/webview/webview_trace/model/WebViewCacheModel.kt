package com.instabug.apm.webview.webview_trace.model

/**
 * Cache model for APM web-view trace entities
 */
internal data class WebViewCacheModel(
    val url: String,
    val startTimeStampMicro: Long,
    val durationMicro: Long,
    val isFulScreen: Boolean,
    val vitalsJsonObject: String?
)
