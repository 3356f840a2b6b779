package com.instabug.commons.diagnostics.configurations

import com.instabug.commons.diagnostics.a as DiagnosticsPreferences
import com.instabug.commons.diagnostics.configurations.b as DiagnosticsConfigurations
import com.instabug.commons.preferences.createPreference
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.library.Instabug

/**
 * Concrete implementation of [DiagnosticsConfigurations] that relies on Instabug SDK state and
 * the diagnostics availability flag persisted in [SharedPreferences].
 */
class DiagnosticsConfigProvider : DiagnosticsConfigurations {

    // backing SharedPreferences delegate
    private val preferenceDelegate = createPreference(DiagnosticsPreferences.a.a() as Pair<String, Boolean>)

    // stored flag indicating whether diagnostics are available
    var isDiagnosticsAvailable by preferenceDelegate

    /**
     * Persists the flag only; the SDK and crash reporting checks still gate the result returned by
     * isAvailable.
     */
    override fun a(available: Boolean) {
        isDiagnosticsAvailable = available
    }

    /**
     * All three conditions must hold, so a stored true alone never reports diagnostics as
     * available.
     */
    override fun a(): Boolean {
        // require Instabug to be enabled, crash SDK enabled, and stored flag true
        return Instabug.isEnabled() && CrashReportingUtility.isCrashReportingEnabled() && isDiagnosticsAvailable == true
    }
}
