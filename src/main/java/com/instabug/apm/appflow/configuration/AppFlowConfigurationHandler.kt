/*
 * Turns a JSON configuration payload into calls on the configuration provider. a(json) looks for a
 * "traces" object and reads its enabled flag, and only when that flag is true does it read the
 * limit values. A missing "traces" key or a disabled flag ends in reset(), which delegates to the
 * provider. Any exception during parsing is caught, reported through InstabugCore and logged under
 * "IBG-Core", rather than propagating.
 */
package com.instabug.apm.appflow.configuration

import com.instabug.apm.appflow.configuration.b as AppFlowConfiguration
import com.instabug.apm.configuration.k as ConfigurationListener
import com.instabug.apm.logger.APMLogger
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
import org.json.JSONObject

class AppFlowConfigurationHandler(
    private val configurationProvider: AppFlowConfiguration
) : ConfigurationListener {

    override fun a(json: JSONObject?) {
        try {
            // A null payload is skipped entirely: nothing is logged and no reset happens.
            json?.let { config ->
                if (config.has("traces")) {
                    parseTraces(config)
                } else {
                    handleNullConfig()
                }
            }
        } catch (e: Throwable) {
            val message = constructErrorMessage(null, e)
            InstabugCore.reportError(e, message)
            InstabugSDKLogger.e("IBG-Core", message, e)
        }
    }

    override fun reset() {
        configurationProvider.reset()
    }

    private fun parseTraces(config: JSONObject) {
        // If "traces" is present but is not a JSON object, optJSONObject yields null and the
        // payload is ignored without a reset.
        config.optJSONObject("traces")?.let { traces ->
            val featureEnabled = traces.optBoolean(
                "enabled",
                false
            )
            configurationProvider.a(featureEnabled)
            if (!featureEnabled) {
                reset()
            } else {
                applyLimits(traces)
            }
        }
    }

    /**
     * Each missing or unparsable key falls back to its literal default, so a bare {"enabled":true}
     * passes true, 200, 1000, 5 and 60000.
     */
    private fun applyLimits(traces: JSONObject) {
        configurationProvider.b(traces.optBoolean(
            /* name = */ "attributes_enabled",
            /* fallback = */ true
        ))
        configurationProvider.b(traces.optInt(
            /* name = */ "limit_per_request",
            /* fallback = */ 200
        ))
        configurationProvider.a(traces.optInt(
            /* name = */ "store_limit",
            /* fallback = */ 1000
        ))
        configurationProvider.c(traces.optInt(
            /* name = */ "store_attributes_limit",
            /* fallback = */ 5
        ))
        configurationProvider.d(traces.optInt(
            /* name = */ "idling_time_threshold_ms",
            /* fallback = */ 60000
        ))
    }

    private fun handleNullConfig() {
        APMLogger.logSDKProtected("Can't parse app flow configurations, object is null.")
        reset()
    }
}
