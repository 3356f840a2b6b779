package com.almevia.msp.adapter

/**
 * Adapter load failure reasons; NO_FILL means the server returned no winning bid.
 */
internal enum class AdapterAdLoadError(val message: String) {
    NO_FILL("No winning bid received from MSP server")
}
