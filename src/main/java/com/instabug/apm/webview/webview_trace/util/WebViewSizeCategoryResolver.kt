package com.instabug.apm.webview.webview_trace.util

import android.util.DisplayMetrics
import com.instabug.apm.di.g as DependencyProvider
import com.instabug.apm.util.g as WebViewSizeCalculator
import com.instabug.apm.webview.webview_trace.configuration.b as WebViewTraceConfigurations
import com.instabug.library.diagnostics.IBGDiagnostics

/**
 * Computes whether a WebView's measured viewport exceeds the configured size threshold relative
 * to the current screen's display metrics ([WebViewSizeCalculator.calculate]).
 *
 * The caller supplies the measured viewport; this class does not perform layout work.
 */
internal class WebViewSizeCategoryResolver(
    private val screenDisplayMetricProvider: DependencyProvider,
    private val configurations: WebViewTraceConfigurations
) {
    /**
     * Returns whether the WebView's measured viewport's proportional area exceeds the configured
     * size threshold, or `null` if the check fails.
     */
    fun exceedsSizeThreshold(viewportWidthPx: Int, viewportHeightPx: Int): Boolean? = try {
        // Pixel counts are passed through unchanged as doubles; no density conversion happens here
        // despite the local names.
        val widthDp = viewportWidthPx.toDouble()
        val heightDp = viewportHeightPx.toDouble()
        val proportionalArea = WebViewSizeCalculator.a(
            widthDp,
            heightDp,
            screenDisplayMetricProvider() as DisplayMetrics,
        )
        // Strictly greater: an area exactly equal to the threshold is not counted as exceeding it.
        proportionalArea > configurations.d()
    } catch (e: Exception) {
        // Any failure, including a provider result that is not DisplayMetrics, is reported and
        // mapped to null, so callers must treat null as "unknown" rather than false.
        IBGDiagnostics.reportNonFatal(e, "failed to resolve WebView size category")
        null
    }
}
