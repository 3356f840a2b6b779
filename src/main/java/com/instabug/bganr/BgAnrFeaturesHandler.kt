package com.instabug.bganr

import com.instabug.commons.configurations.FeaturesHandler
import logging.ErrorLogger
import org.json.JSONObject

/**
 * Implementation of [FeaturesHandler] handles the processing of features' configurations received
 * from the backend for BG ANR.
 *
 * This restricts the availability of BG ANR capture and reporting per app.
 *
 * @param status Curator of BG ANR capability eligibility per app, depends on backend configurations.
 */
internal class BgAnrFeaturesHandler(
    private val status: BgAnrStatus
) : FeaturesHandler {

    companion object {
        private const val COMPLETE_STATE = "crashes"
        private const val FEATURE_KEY = "bg_anr"
        private const val TAG = "IBG-CR"
    }

    override fun parseConfigurations(config: String?) {
        // Parsing errors are logged and swallowed, leaving the previous availability value in
        // place.
        runCatching {
            config
                ?.let { JSONObject(config) }
                ?.optJSONObject(COMPLETE_STATE)
                ?.takeIf { it.has(FEATURE_KEY) }
                ?.let { state ->
                    status.isAvailable = state
                        .optBoolean(FEATURE_KEY)
                }
        }.onFailure { e ->
            ErrorLogger.logError(
                "Something went wrong while parsing BG ANRs configurations from features response",
                e,
                e,
                TAG,
                e,
            )
        }
    }

    /**
     * Availability persists in preferences, so a reset intentionally keeps the last value from the
     * backend.
     */
    override fun reset() {
        // No-op
    }
}
