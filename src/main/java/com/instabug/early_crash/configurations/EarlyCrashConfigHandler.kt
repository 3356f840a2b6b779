/*
 * Parses a JSON configuration string and passes its early-crash capture flag to configProvider's
 * a; the no-argument override does nothing.
 */
package com.instabug.early_crash.configurations

import com.instabug.commons.configurations.d as ConfigurationsHandler
import com.instabug.commons.logging.runOrReportError
import com.instabug.early_crash.configurations.d as AdLogger
import org.json.JSONObject

internal class EarlyCrashConfigHandler(
    private val configProvider: AdLogger
) : ConfigurationsHandler {

    override fun a() {

    }

    override fun a(config: String?) {

        // Malformed JSON throws inside runCatching and is reported, not propagated; a null config
        // is skipped.
        runCatching {
            config?.let { json ->
                val canCapture = JSONObject(json).optBoolean(EARLY_CRASH_IDENTIFIER)
                configProvider.a(canCapture)
            }
        }.runOrReportError("Error while parsing early crashes config")

    }

    companion object {
        const val EARLY_CRASH_IDENTIFIER = "an_crash_early_capture"
    }

}
