/*
 * Holds session replay settings in two layers: values from the server configuration, stored
 * through corePref, and in-memory toggles that start as true and change only through their
 * setters. Each ...Active getter ANDs a local toggle with its server flag. updateConfigs parses a
 * JSON string, writes the log character limits and then the session_replay block, and reports any
 * failure instead of throwing. handle reads a mode number from a map and sets the repro steps and
 * screenshots flags from it.
 */
package com.instabug.library.sessionreplay.configurations

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.sessionreplay.SessionReplayPrefKeys
import diagnostics.ErrorReporter
import org.json.JSONObject

internal class SessionReplayConfigurations : SessionReplayConfigurationsHandler {

    /**
     * Written only by parseSessionReplayJson, from the enabled key, which defaults to false.
     */
    private var srAvailable by corePref<Boolean>(SessionReplayPrefKeys.srAvailableKey())
    override val isSrAvailable: Boolean
        get() = srAvailable
    private var srEnabled: Boolean = true
    override val isSrEnabled: Boolean
        get() = srEnabled

    private var reproEnabled: Boolean = true
    /**
     * Repro is active only when both the local toggle and srAvailable are true, so a server that
     * disables session replay turns off repro steps and screenshots.
     */
    override val isReproActive: Boolean
        get() = reproEnabled && isSrAvailable

    private var networkLogsAvailable by corePref<Boolean>(SessionReplayPrefKeys.networkLogsAvailableKey())
    override val isNetworkLogsAvailable: Boolean
        get() = networkLogsAvailable
    private var networkLogsEnabled: Boolean = true
    override val isNetworkLogsEnabled: Boolean
        get() = networkLogsEnabled
    override val isNetworkLogsActive: Boolean
        get() = isNetworkLogsAvailable && isNetworkLogsEnabled

    var networkLogLimit by corePref<Int>(SessionReplayPrefKeys.networkLogLimitKey())
        private set

    private var ibgLogsAvailable by corePref<Boolean>(SessionReplayPrefKeys.ibgLogsAvailableKey())
    private var ibgLogsEnabled: Boolean = true
    override val isIbgLogsEnabled
        get() = ibgLogsEnabled
    override val isIbgLogsAvailable: Boolean
        get() = ibgLogsAvailable
    override val isIbgLogsActive: Boolean
        get() = isIbgLogsAvailable && isIbgLogsEnabled

    var ibgLogsLimit by corePref<Int>(SessionReplayPrefKeys.ibgLogsLimitKey())
        private set

    private var userStepsAvailable by corePref<Boolean>(SessionReplayPrefKeys.userStepsAvailableKey())
    private var userStepsEnabled: Boolean = true
    override val isUserStepsAvailable: Boolean
        get() = userStepsAvailable
    override val isUserStepsActive: Boolean
        get() = isUserStepsAvailable && isUserStepsEnabled
    override val isUserStepsEnabled: Boolean
        get() = userStepsEnabled

    override var isReproScreenshotsAvailable: Boolean by corePref<Boolean>(SessionReplayPrefKeys.reproScreenshotsAvailableKey())
    private var reproScreenshotsAllowed: Boolean = true
    override var screenshotsCompressionQuality: Float by corePref<Float>(SessionReplayPrefKeys.screenshotsCompressionQualityKey())
        private set

    private var reproStepsAllowed: Boolean = true

    override var maxSDKSize: Float by corePref<Float>(SessionReplayPrefKeys.maxSDKSizeKey())
        private set
    override var maxLogs: Int by corePref<Int>(SessionReplayPrefKeys.maxLogsKey())
        private set
    override var samplingRate: Int by corePref<Int>(SessionReplayPrefKeys.samplingRateKey())
        private set
    override var maxSessionSize: Float by corePref<Float>(SessionReplayPrefKeys.maxSessionSizeKey())
        private set
    override var maxScreenshotsSizePerSession: Float by corePref<Float>(SessionReplayPrefKeys.maxScreenshotsSizePerSessionKey())
        private set
    override var isMonitoringAvailable: Boolean by corePref<Boolean>(SessionReplayPrefKeys.monitoringAvailableKey())

    private var reproStepsEnabledSdk: Boolean = true
    private var reproScreenshotsEnabledSdk: Boolean = true

    private var internalSessionLinkPrefix by corePref<String>(SessionReplayPrefKeys.internalSessionLinkPrefixKey())
    /**
     * A missing url key is stored as the marker broken_link, which this getter turns into null, so
     * callers never see the marker.
     */
    override val sessionLinkPrefix: String?
        get() = internalSessionLinkPrefix.takeIf { it != "broken_link" }

    override var isCallbackEnabled: Boolean by corePref<Boolean>(SessionReplayPrefKeys.callbackEnabledKey())
        private set

    override fun setSrEnabled(srEnabled: Boolean) {
        this.srEnabled = srEnabled
    }

    override fun setIbgLogsEnabled(ibgLogsEnabled: Boolean) {
        this.ibgLogsEnabled = ibgLogsEnabled
    }

    override fun setNetworkLogsEnabled(networkLogsEnabled: Boolean) {
        this.networkLogsEnabled = networkLogsEnabled
    }

    override fun setUserStepsEnabled(userStepsEnabled: Boolean) {
        this.userStepsEnabled = userStepsEnabled
    }

    override fun setReproEnabled(isSessionReplayEnabled: Boolean) {
        this.reproEnabled = isSessionReplayEnabled
    }

    override val reproProxyAuthId: Int
        get() = 3

    /**
     * A missing key 4 leaves all four flags unchanged. Mode 0 turns steps and screenshots off, 1
     * turns on steps only, and 2 or more turns on both. A non-Int value at key 4 throws
     * ClassCastException from the cast.
     */
    override fun handle(modesMap: Map<Int, *>) {
        val sessionReproModes = modesMap[4] as Int?

        sessionReproModes?.also { mode ->
            val stepsEnabled = mode > 0
            // The allowed flag and its SDK copy get the same value here; the SDK setters can later
            // change the copy alone.
            setReproStepsAllowed(stepsEnabled)
            setReproStepsEnabledSDK(stepsEnabled)

            val screenshotsEnabled = mode > 1
            setReproScreenshotsAllowed(screenshotsEnabled)
            setReproScreenShotsEnabledSDK(screenshotsEnabled)
        }
    }

    override val isReproScreenshotsAllowed: Boolean
        get() = reproScreenshotsAllowed
    override val isReproStepsAllowed: Boolean
        get() = reproStepsAllowed

    override fun isReproStepsEnabledSDK(): Boolean {
        return reproStepsEnabledSdk
    }

    override fun isReproScreenShotsEnabledSDK(): Boolean {
        return reproScreenshotsEnabledSdk
    }

    override fun setReproScreenShotsEnabledSDK(screenShotsEnabledSDK: Boolean) {
        reproScreenshotsEnabledSdk = screenShotsEnabledSDK
    }

    /**
     * Screenshots need all three: the SDK flag, active repro and server availability of
     * screenshots.
     */
    override fun isReproScreenshotsEnabled(): Boolean {
        return isReproScreenShotsEnabledSDK() && isReproActive && isReproScreenshotsAvailable
    }

    override fun setReproStepsEnabledSDK(reproStepsEnabledSDK: Boolean) {
        reproStepsEnabledSdk = reproStepsEnabledSDK
    }

    /**
     * Steps depend only on the SDK flag and active repro; isUserStepsAvailable and
     * reproStepsAllowed are not consulted.
     */
    override fun isReproStepsEnabled(): Boolean {
        return isReproStepsEnabledSDK() && isReproActive
    }

    fun setReproScreenshotsAllowed(reproScreenshotsAllowed: Boolean) {
        this.reproScreenshotsAllowed = reproScreenshotsAllowed
    }

    fun setReproStepsAllowed(reproStepsAllowed: Boolean) {
        this.reproStepsAllowed = reproStepsAllowed
    }

    /**
     * Returns null and writes nothing when the response has no session_replay object. Otherwise
     * each listed setting is overwritten, and a missing key writes the default given here instead
     * of keeping the earlier value.
     */
    private fun parseSessionReplayJson(response: JSONObject): JSONObject? {
        return response.optJSONObject("session_replay")?.apply {
            srAvailable = optBoolean("enabled", false)
            networkLogsAvailable = optBoolean("network", true)
            userStepsAvailable = optBoolean("user_steps", true)
            isReproScreenshotsAvailable = optBoolean("screenshots", true)
            screenshotsCompressionQuality = optDouble("screenshots_compression", 0.25).toFloat()
            ibgLogsAvailable = optBoolean("instabug_log", true)
            maxSDKSize = optDouble("max_sdk_mb", 50.0).toFloat()
            maxLogs = optInt("max_logs", 500)
            samplingRate = optInt("sampling_rate", 30)
            maxSessionSize = optDouble("max_session_mb", 15.0).toFloat()
            maxScreenshotsSizePerSession = optDouble("max_session_screenshots_mb", 2.0).toFloat()
            isMonitoringAvailable = optBoolean("monitoring_metadata_enabled", true)
            internalSessionLinkPrefix = optString("url", "broken_link")
            isCallbackEnabled = optBoolean("callback_enabled", true)
        }
    }

    /**
     * Log limits are written before the session_replay block, so they update even when that block
     * is absent. A malformed string fails in the JSONObject constructor before any write, leaving
     * all settings unchanged.
     */
    override fun updateConfigs(newConfig: String) {
        try {
            val jsonObject = JSONObject(newConfig)
            val logRelated = applyLogLimits(jsonObject)
            parseSessionReplayJson(logRelated)
        } catch (t: Throwable) {
            ErrorReporter.report(
                "Something Went Wrong While Handling Session Replay Configurations Change",
                t,
                t,
                "IBG-Core",
                t,
            )
        }
    }

    private fun applyLogLimits(jsonObject: JSONObject): JSONObject {
        // Missing keys reset the limits to 10240 and 500 characters.
        networkLogLimit = jsonObject.optInt("network_log_char_limit", 10240)
        ibgLogsLimit = jsonObject.optInt("instabug_log_char_limit", 500)
        return jsonObject
    }

    /**
     * For example, after a config without instabug_log_char_limit, IBG_LOG gives 500. Any other
     * type gives Int.MAX_VALUE, so this method sets no limit for it.
     */
    override fun getLogLimitForType(logType: String): Int = when (logType) {
        "IBG_LOG" -> ibgLogsLimit
        "NETWORK_LOG" -> networkLogLimit
        else -> Int.MAX_VALUE
    }
}
