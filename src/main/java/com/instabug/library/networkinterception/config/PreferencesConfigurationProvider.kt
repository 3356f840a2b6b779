/*
 * Exposes the W3C external trace ID settings as properties backed by preference properties, one
 * per setting, defaulting to an empty PercentageFeature or false. Each attaching check combines
 * its own availability flag with the percentage feature, so it is true only when both hold; reset
 * clears all three stored values.
 */
package com.instabug.library.networkinterception.config

import com.instabug.library.internal.sharedpreferences.PreferencesProperty
import com.instabug.library.internal.sharedpreferences.PreferencesPropertyFactory
import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.PercentageFeatureUtils

internal class PreferencesConfigurationProvider(preferencesPropertyFactory: PreferencesPropertyFactory) : IBGNetworkInterceptionConfigurationProvider {

    private val percentageFeatureProperty =
        preferencesPropertyFactory.createProperty<PercentageFeature>(
            "W3C_EXTERNAL_TRACE_ID_AVAILABLE",
            PercentageFeature()
        )

    private val generatedAttachingAvailableProperty =
        preferencesPropertyFactory.createProperty<Boolean>(
            "GENERATED_W3C_ATTACHING_AVAILABLE",
            false
        )
    private val capturedAttachingAvailableProperty =
        preferencesPropertyFactory.createProperty<Boolean>(
            "CAPTURED_W3C_ATTACHING_AVAILABLE",
            false
        )

    /**
     * Nullable read through the delegate; a null value makes every enabled check below return
     * false.
     */
    private var w3CNetworkExternalTraceIdPercentageFeature by percentageFeatureProperty
    override var isAttachingGeneratedW3CExternalTraceIdFeatureAvailable: Boolean by generatedAttachingAvailableProperty
    override var isAttachingCapturedW3CExternalTraceIdFeatureAvailable: Boolean by capturedAttachingAvailableProperty

    override fun isAttachingCapturedW3CExternalTraceIdEnabled(): Boolean {
        // For example, with the captured flag true but the percentage feature disabled, this
        // returns false.
        return isAttachingCapturedW3CExternalTraceIdFeatureAvailable && isW3CNetworkExternalTraceIdEnabled()
    }
    override fun isAttachingGeneratedW3CExternalTraceIdEnabled(): Boolean {
        return isAttachingGeneratedW3CExternalTraceIdFeatureAvailable && isW3CNetworkExternalTraceIdEnabled()
    }
    override fun isW3CNetworkExternalTraceIdEnabled(): Boolean {
        return w3CNetworkExternalTraceIdPercentageFeature?.isEnabled ?: false
    }

    override fun reset() {
        percentageFeatureProperty.clear()
        generatedAttachingAvailableProperty.clear()
        capturedAttachingAvailableProperty.clear()
    }

    override fun setW3CNetworkExternalTraceIdFeatureAvailabilityPercentage(percentage: Double) {
        // Updates the stored feature in place and writes it back; when the read yields null,
        // nothing is changed and null is assigned again.
        w3CNetworkExternalTraceIdPercentageFeature = w3CNetworkExternalTraceIdPercentageFeature?.also { percetageFeatureNotNull ->
            PercentageFeatureUtils.setPercentage(percetageFeatureNotNull, percentage)
        }
    }
}
