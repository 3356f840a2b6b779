package com.instabug.library.networkDiagnostics.configuration

import com.instabug.library.internal.sharedpreferences.corePref

class NetworkDiagnosticsConfigurationImpl : NetworkDiagnosticsConfiguration {

    /**
     * Stored in core preferences under this key and defaults to enabled when nothing has been
     * saved.
     */
    override var networkDiagnosticsEnabled: Boolean by corePref("network_diagnostics_callback", true)
}
