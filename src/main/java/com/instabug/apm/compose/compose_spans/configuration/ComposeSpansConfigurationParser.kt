/*
 * Writes the compose spans part of a JSON configuration into a ComposeSpansConfiguration. A null
 * config is ignored, and a config without a composables key resets all stored settings. Otherwise
 * the enabled flag is written first, and then it either triggers a reset or writes the layout flag
 * and both limits. Any exception after the null check is caught, reported through InstabugCore and
 * logged, so it never leaves this method.
 */
package com.instabug.apm.compose.compose_spans.configuration

import com.instabug.apm.configuration.k as ConfigurationListener
import com.instabug.apm.logger.APMLogger
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
import org.json.JSONObject

internal class ComposeSpansConfigurationParser(
    private val composeConfigurationProvider: ComposeSpansConfiguration
) : ConfigurationListener {

    override fun a(config: JSONObject?) {
        config ?: return
        runCatching {
            when (true) {
                config.has("composables") -> parseComposables(config = config)
                else -> handleNullConfiguration()
            }
        }.onFailure {
            val message = constructErrorMessage(null, it)
            InstabugCore.reportError(it, message)
            InstabugSDKLogger.e("IBG-Core", message, it)
        }
    }

    private fun handleNullConfiguration() {
        APMLogger.logSDKProtected("Can't parse compose spans configurations, object is null.")
        reset()
    }

    /**
     * Missing keys fall back to true and the shared defaults, so an object holding only enabled
     * true stores limits of 200 and 1000.
     */
    private fun JSONObject.applyLimits() {
        composeConfigurationProvider.composeCustomLayoutBEEnabled =
            optBoolean("custom_ibg_compose_layout_enabled", true)
        composeConfigurationProvider.requestLimit =
            optInt("limit_per_request", ComposeSpansConfiguration.DEFAULT_REQUEST_LIMIT)
        composeConfigurationProvider.storeLimit =
            optInt("store_limit", ComposeSpansConfiguration.DEFAULT_STORE_LIMIT)
    }

    private fun parseComposables(config: JSONObject) {
        val composablesObject = config.optJSONObject("composables")

        // If composables exists but is not a JSON object, optJSONObject returns null and no
        // setting changes.
        composablesObject?.let { composables ->
            val isEnabled = composables.optBoolean("enabled", false)
            composeConfigurationProvider.featureEnabled = isEnabled

            // The reset runs after featureEnabled was set to false, so it clears that flag along
            // with the limits.
            if (!isEnabled) {
                reset()
            } else {
                composables.applyLimits()
            }
        }
    }

    override fun reset() {
        composeConfigurationProvider.reset()
    }
}
