/*
 * Declares the settings for compose span capture: on/off flags, per-request and store limits, and
 * the default limits of 200 and 1000.
 */
package com.instabug.apm.compose.compose_spans.configuration

internal interface ComposeSpansConfiguration {
    var isEnabledState: Boolean
    var featureEnabled: Boolean
    var composeCustomLayoutBEEnabled: Boolean
    var requestLimit: Int
    var storeLimit: Int
    fun getEnabled(): Boolean
    fun reset()

    companion object {
        const val DEFAULT_REQUEST_LIMIT = 200
        const val DEFAULT_STORE_LIMIT = 1000
    }
}
