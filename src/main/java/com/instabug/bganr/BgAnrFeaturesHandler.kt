package com.instabug.bganr

import com.instabug.bganr.i as BgAnrStatus
import com.instabug.commons.configurations.d as FeaturesHandler
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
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

    override fun a(config: String?) {
        // Parsing errors are logged and swallowed, leaving the previous availability value in
        // place.
        runCatching {
            config
                ?.let { JSONObject(config) }
                ?.optJSONObject(COMPLETE_STATE)
                ?.takeIf { it.has(FEATURE_KEY) }
                ?.let { state ->
                    status.a(state
                        .optBoolean(FEATURE_KEY))
                }
        }.onFailure { e ->
            val message = constructErrorMessage(
                "Something went wrong while parsing BG ANRs configurations from features response",
                e
            )
            InstabugCore.reportError(e, message)
            InstabugSDKLogger.e(TAG, message, e)
        }
    }

    /**
     * Availability persists in preferences, so a reset intentionally keeps the last value from the
     * backend.
     */
    override fun a() {
        // No-op
    }
}
