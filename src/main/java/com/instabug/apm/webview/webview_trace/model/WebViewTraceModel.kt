/*
 * Accumulates the fields of one web-view trace for a UI trace as they arrive; each field starts
 * null and is filled in separately.
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.apm.model.EventTimeMetricCapture

/**
 * Data class holding the intermediate state of a WebView Trace.
 */
internal data class WebViewTraceModel(
    val uiTraceId: Long,
    var url: String? = null,
    var firstEventTimeCapture: EventTimeMetricCapture? = null,
    var lastEventTimeCapture: EventTimeMetricCapture? = null,
    var isFullScreen: Boolean? = null,
    var vitals: Map<String, Double>? = null
) {
  val isFullScreenSet: Boolean
    get() = isFullScreen != null

  /**
   * True once url, both time captures and the full-screen flag are set; vitals are not required.
   */
  val isComplete: Boolean
    get() = url != null &&
        firstEventTimeCapture != null &&
        lastEventTimeCapture != null &&
        isFullScreen != null
}
