package com.instabug.bug.proactivereporting.configs

import com.instabug.bug.di.ServiceLocator
import org.json.JSONObject

object ProactiveReportingConfigParser: ConfigurationsHandler {

    private fun getConfigProvider(): ProactiveReportingConfigProvider =
        ServiceLocator.getProactiveReportingConfigProvider()

    /**
     * A null payload changes nothing; missing keys fall back to each key pair's default rather
     * than keeping the stored value.
     */
    override fun handle(json: JSONObject?) {
        json?.let { jsonObject ->
            getConfigProvider().setProactiveReportingBEAvailability(
                jsonObject.optBoolean(
                    ProactiveReportingConfigKeys.getAvailabilityConfig().first,
                    ProactiveReportingConfigKeys.getAvailabilityConfig().second
                )
            )
            getConfigProvider().setShouldDropLogs(
                jsonObject.optBoolean(
                    ProactiveReportingConfigKeys.getDropLogsConfig().first,
                    ProactiveReportingConfigKeys.getDropLogsConfig().second
                )
            )
            // Both gaps are stored as sent; the handler treats them as seconds.
            getConfigProvider().setModalsGap(
                jsonObject.optLong(
                    ProactiveReportingConfigKeys.getModalsGapConfig().first,
                    ProactiveReportingConfigKeys.getModalsGapConfig().second
                )
            )
            getConfigProvider().setDetectionGap(
                jsonObject.optLong(
                    ProactiveReportingConfigKeys.getDetectionGapConfig().first,
                    ProactiveReportingConfigKeys.getDetectionGapConfig().second
                )
            )
        }
    }
}
