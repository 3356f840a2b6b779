package com.instabug.commons.diagnostics.configurations

import com.instabug.commons.configurations.d as ConfigurationsHandler
import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.logging.getOrReportError
import org.json.JSONObject

/**
 * Parses the part of the SDK configuration that relates to crash
 * diagnostics.  The expected JSON from the server has the
 * shape `{ "crashes": { "exit_info": { "enabled": true } } }`.
 */
class CrashDiagnosticsConfigParser : ConfigurationsHandler {

    // nothing to reset for this parser
    override fun a() {}

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun a(response: String?) {
        // A null response leaves the stored availability flag unchanged.
        if (response == null) return
        runCatching {
            // navigate the nested json objects carefully
            val json = JSONObject(response).optJSONObject("crashes")

            // A missing "crashes" or "exit_info" object also leaves the flag unchanged instead of
            // turning diagnostics off.
            val exitInfo = json?.optJSONObject("exit_info")

            // optBoolean yields false when "enabled" is absent or not a boolean, so an empty
            // exit_info object disables diagnostics.
            if (exitInfo != null) setExitInfoEnabled(exitInfo.optBoolean("enabled"))
        }.getOrReportError("Something went wrong parsing crash diagnostics response")
    }

    private fun setExitInfoEnabled(enabled: Boolean) {
        DiagnosticsLocator.configProvider
            .a(enabled)
    }
}
