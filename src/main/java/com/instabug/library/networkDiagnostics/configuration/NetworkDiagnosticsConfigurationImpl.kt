/*
 * Keeps the network diagnostics on/off flag in a corePref delegate under its key, defaulting to
 * true; the no-argument override reads it and the one-argument override writes it.
 */
package com.instabug.library.networkDiagnostics.configuration

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.networkDiagnostics.configuration.c as NetworkDiagnosticsConfiguration

class NetworkDiagnosticsConfigurationImpl : NetworkDiagnosticsConfiguration {

    var networkDiagnosticsEnabled: Boolean by corePref("network_diagnostics_callback", true)

    override fun a(): Boolean = networkDiagnosticsEnabled

    override fun a(enabled: Boolean) {
        networkDiagnosticsEnabled = enabled
    }
}
