package com.instabug.apm.webview.webview_trace.configuration

import com.instabug.apm.configuration.ConfigurationListener
import com.instabug.apm.logger.APMLogger

import org.json.JSONObject

import reporting.ErrorReporter

internal class WebViewConfigParser(
    private val configurationProvider: WebViewTraceConfigurations
) : ConfigurationListener {

    override fun onConfigurationChanged(jsonObject: JSONObject?) {
        // A missing "ui" or "webviews" object is treated the same as a null payload, so stored
        // settings return to defaults.
        val config = jsonObject?.optJSONObject("ui")?.optJSONObject("webviews")
        if (config != null) {
            // A parse failure is reported rather than thrown; in that case settings written before
            // the failure are kept.
            runCatching {
                parseWebViewConfig(config)
            }.onFailure { ErrorReporter.reportError(null, it, it, "IBG-Core", it) }
        } else {
            logParseFailure()
        }
    }

    private fun logParseFailure() {
        APMLogger.logSDKProtected("Can't parse WebViews configurations, object is null.")
        reset()
    }

    private fun applyConfig(config: JSONObject) {
        // Each missing key falls back to a default matching the stored default in the
        // configuration, e.g. 200 for the request limit.
        configurationProvider.requestLimit = config.optInt("limit_per_request", 200)
        configurationProvider.storeLimit = config.optInt("store_limit", 1000)
        configurationProvider.maxCallbackThresholdMs = config.optInt("max_callback_threshold_ms", 2000)
        configurationProvider.partialViewEnabled = config.optBoolean("partial_enabled", false)
        configurationProvider.partialViewPercentage = config.optDouble("partial_percentage", 0.75).toFloat()
    }

    private fun parseWebViewConfig(config: JSONObject) {
        val isFeatureEnabled = config.optBoolean("enabled", false)
        // The enabled flag is stored first, but reset then clears it along with every other
        // setting when it is false.
        configurationProvider.featureEnabled = isFeatureEnabled
        // If the feature is disabled, reset the configuration
        if (isFeatureEnabled) {
            applyConfig(config)
        } else {
            reset()
        }
    }

    override fun reset() {
        configurationProvider.reset()
    }
}
