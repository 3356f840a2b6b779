/*
 * Reads the webviews block under ui from the APM configuration JSON and writes its values into the
 * web view trace configuration. When that block is missing, or when the feature is turned off, the
 * stored configuration is cleared instead.
 */
package com.instabug.apm.webview.webview_trace.configuration

import com.instabug.apm.configuration.k as ConfigurationListener
import com.instabug.apm.logger.APMLogger
import com.instabug.apm.webview.webview_trace.configuration.b as WebViewTraceConfigurations
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage

import org.json.JSONObject

internal class WebViewConfigParser(
    private val configurationProvider: WebViewTraceConfigurations
) : ConfigurationListener {

    override fun a(jsonObject: JSONObject?) {
        val config = jsonObject?.optJSONObject("ui")?.optJSONObject("webviews")
        if (config != null) {
            // Any exception while parsing is reported to InstabugCore and logged, not rethrown, so
            // values written before the failure stay in place.
            runCatching {
                parseWebViewConfig(config)
            }.onFailure {
                val message = constructErrorMessage(null, it)
                InstabugCore.reportError(it, message)
                InstabugSDKLogger.e("IBG-Core", message, it)
            }
        } else {
            logParseFailure()
        }
    }

    private fun logParseFailure() {
        APMLogger.logSDKProtected("Can't parse WebViews configurations, object is null.")
        reset()
    }

    private fun applyConfig(config: JSONObject) {
        // Missing keys fall back to defaults of 200, 1000, 2000 ms, false and 0.75. The last one
        // is read as a double and narrowed to Float.
        configurationProvider.b(config.optInt("limit_per_request", 200))
        configurationProvider.a(config.optInt("store_limit", 1000))
        configurationProvider.c(config.optInt("max_callback_threshold_ms", 2000))
        configurationProvider.c(config.optBoolean("partial_enabled", false))
        configurationProvider.a(config.optDouble("partial_percentage", 0.75).toFloat())
    }

    private fun parseWebViewConfig(config: JSONObject) {
        val isFeatureEnabled = config.optBoolean("enabled", false)
        // The flag is stored before branching. When it is false, reset then clears every stored
        // property, including this flag.
        configurationProvider.a(isFeatureEnabled)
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
