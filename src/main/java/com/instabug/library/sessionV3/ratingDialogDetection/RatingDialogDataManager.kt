/*
 * Records when the custom rating dialog API was invoked and later stamps a csr mode into a
 * session's JSON. The recording call and reset both run on the supplied executor and write
 * lastEndTimestamp, which the JSON method reads directly on its caller's thread. Recording happens
 * only when isRatingDialogAllowed passes along with two further checks on the app data provider
 * and the session manager.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import com.instabug.library.core.InstabugCore
import com.instabug.library.sessionV3.configurations.b as SessionConfigurations
import com.instabug.library.sessionV3.configurations.e as RatingDialogDetectionConfigurations
import com.instabug.library.sessionV3.manager.a as SessionManager
import com.instabug.library.sessionV3.providers.d as AppDataProvider
import com.instabug.library.sessionV3.ratingDialogDetection.f as RatingDialogDataHandler
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
import com.instabug.library.util.extenstions.f as LoggingExtensions
import java.util.concurrent.Executor
import org.json.JSONObject

internal class RatingDialogDataManager(
    private val appDataProvider: AppDataProvider,
    private val rateDetectionConfigurations: RatingDialogDetectionConfigurations,
    private val sessionConfigurations: SessionConfigurations,
    private val executor: Executor
) : RatingDialogDataHandler {
    private var lastEndTimestamp: Long? = null

    /**
     * Silently drops the timestamp when any check fails, leaving any earlier value in place.
     */
    override fun a(endTimestamp: Long) {
        executor.execute {
            if (!isRatingDialogAllowed()) return@execute

            if (appDataProvider.f().not()) return@execute

            if (SessionManager.a.e() == null) return@execute

            lastEndTimestamp = endTimestamp
            LoggingExtensions.b("Custom Ratting Dialog API is invoked at $endTimestamp", "IBG-Core", false)
        }
    }

    override fun a(sessionId: Long, sessionJson: String?): String? {
        val lastEndTimestamp = lastEndTimestamp
        // Without a recorded timestamp, or when detection is disallowed, the input JSON is
        // returned untouched.
        val json = when {
            lastEndTimestamp != null && isRatingDialogAllowed() -> {
                val mode = getCsrMode(sessionId)

                addCsrToJson(sessionJson, mode) ?: sessionJson
            }

            else -> sessionJson
        }

        return json
    }

    override fun reset() {
        executor.execute(::resetLastEndTimestamp)
    }

    /**
     * Example: sessionId 5000, lastEndTimestamp 1000 and a b() value of 3000 give 4000 > 3000, so
     * mode 2; a b() value of 4000 gives mode 1.
     */
    private fun getCsrMode(sessionId: Long): Int = when {
        isCustomRatingDialogTimeout(sessionId) -> 2
        else -> 1
    }

    private fun isCustomRatingDialogTimeout(sessionId: Long) =
        sessionId - (lastEndTimestamp ?: 0) > rateDetectionConfigurations.b()

    /**
     * A null input becomes an empty object, so the result is just the csr key; on a parse error
     * the failure is reported and the original string is returned.
     */
    private fun addCsrToJson(json: String?, mode: Int) = runCatching {
        json.orEmptyJson().put("csr", mode).toString()
    }.onFailure {
        val message = constructErrorMessage("Something Went Wrong While adding Custom Store Rate Mode in Rating Dialog Data", it)
        InstabugCore.reportError(it, message)
        InstabugSDKLogger.e("IBG-Core", message, it)
    }.getOrDefault(json)

    private fun String?.orEmptyJson() = when {
        this != null -> JSONObject(this)
        else -> JSONObject()
    }

    private fun resetLastEndTimestamp() {
        lastEndTimestamp = null
    }

    private fun isRatingDialogAllowed() =
        sessionConfigurations.d() && rateDetectionConfigurations.isEnabled() &&
            rateDetectionConfigurations.a()
}
