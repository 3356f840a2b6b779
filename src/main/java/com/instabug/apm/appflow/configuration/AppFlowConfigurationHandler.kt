package com.instabug.apm.appflow.configuration

import com.instabug.apm.configuration.ConfigurationListener
import com.instabug.apm.logger.APMLogger
import org.json.JSONObject
import reporting.ErrorReporter

class AppFlowConfigurationHandler(
    private val configurationProvider: AppFlowConfiguration
) : ConfigurationListener {

    /**
     * A null json is ignored and leaves stored values as they are, while a json without "traces"
     * clears them. Any exception is reported instead of being thrown back to the caller.
     */
    override fun applyConfiguration(json: JSONObject?) {
        try {
            json?.let { config ->
                if (config.has("traces")) {
                    parseTraces(config)
                } else {
                    handleNullConfig()
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.report(null, e, e, "IBG-Core", e)
        }
    }

    override fun reset() {
        configurationProvider.reset()
    }

    private fun parseTraces(config: JSONObject) {
        config.optJSONObject("traces")?.let { traces ->
            val featureEnabled = traces.optBoolean(
                "enabled",
                false
            )
            configurationProvider.featureEnabled = featureEnabled
            // When the feature is disabled, reset clears every stored value, so limits sent with
            // it are discarded.
            if (!featureEnabled) {
                reset()
            } else {
                applyLimits(traces)
            }
        }
    }

    private fun applyLimits(traces: JSONObject) {
        // Missing keys fall back to the same defaults the preferences use, so a partial payload
        // overwrites earlier values with those defaults.
        configurationProvider.attributesEnabled = traces.optBoolean(
            /* name = */ "attributes_enabled",
            /* fallback = */ true
        )
        configurationProvider.requestLimit = traces.optInt(
            /* name = */ "limit_per_request",
            /* fallback = */ 200
        )
        configurationProvider.storeLimit = traces.optInt(
            /* name = */ "store_limit",
            /* fallback = */ 1000
        )
        configurationProvider.attributesStoreLimit = traces.optInt(
            /* name = */ "store_attributes_limit",
            /* fallback = */ 5
        )
        configurationProvider.idlingTimeThresholdMs = traces.optInt(
            /* name = */ "idling_time_threshold_ms",
            /* fallback = */ 60000
        )
    }

    /**
     * Reached when the payload has no "traces" key. It logs and then restores every value to its
     * default.
     */
    private fun handleNullConfig() {
        APMLogger.logSDKProtected("Can't parse app flow configurations, object is null.")
        reset()
    }
}
