/*
 * Backs the compose span settings with preference properties, where each stored flag or limit is a
 * Kotlin delegate over a PreferencesProperty and isEnabledState lives only in memory. Limits are
 * stored raw and passed through the LimitConstraintApplier on every read. getEnabled joins the
 * APM-level check with the three flags, and reset clears every stored property.
 */
package com.instabug.apm.compose.compose_spans.configuration

import com.instabug.apm.configuration.c as ApmConfigurationProvider
import com.instabug.apm.configuration.h as PreferencePropertyFactory
import com.instabug.library.internal.sharedpreferences.PreferencesProperty
import com.instabug.library.util.LimitConstraintApplier

internal class ComposeSpansConfigurationImpl(
    private val apmConfig: ApmConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: PreferencePropertyFactory,
    readOncePreferencePropertyFactory: PreferencePropertyFactory,
) : ComposeSpansConfiguration {

    /**
     * Defaults to false, so capture stays off until a configuration turns it on.
     */
    private val featureEnabledProperty = preferencePropertyFactory.a(
        "key_compose_trace_feature_enabled",
        false
    ) as PreferencesProperty<Boolean>
    override var featureEnabled: Boolean by featureEnabledProperty

    /**
     * Built by the second factory and defaults to true, unlike the feature flag.
     */
    private val customLayoutBeEnabledProperty = readOncePreferencePropertyFactory.a(
        "key_compose_layout_be_enabled",
        true
    ) as PreferencesProperty<Boolean>
    override var composeCustomLayoutBEEnabled: Boolean by customLayoutBeEnabledProperty

    private val requestLimitProperty = preferencePropertyFactory.a(
        "key_compose_trace_request_limit",
        ComposeSpansConfiguration.DEFAULT_REQUEST_LIMIT
    ) as PreferencesProperty<Int>
    private var _requestLimit: Int by requestLimitProperty
    /**
     * The setter stores the raw value and constraints apply only on read, so an out-of-range
     * stored value is kept and adjusted on every get.
     */
    override var requestLimit: Int
        get() = limitApplier.applyConstraints(_requestLimit)
        set(value) {
            _requestLimit = value
        }

    private val storeLimitProperty = preferencePropertyFactory.a(
        "key_compose_trace_store_limit",
        ComposeSpansConfiguration.DEFAULT_STORE_LIMIT
    ) as PreferencesProperty<Int>
    private var _storeLimit: Int by storeLimitProperty
    override var storeLimit: Int
        get() = limitApplier.applyConstraints(_storeLimit)
        set(value) {
            _storeLimit = value
        }

    /**
     * Not persisted and left alone by reset, so each new instance starts with true.
     */
    override var isEnabledState: Boolean = true

    /**
     * All four must hold; for example, featureEnabled true with composeCustomLayoutBEEnabled false
     * gives false.
     */
    override fun getEnabled(): Boolean =
        apmConfig.x() && featureEnabled && isEnabledState && composeCustomLayoutBEEnabled

    override fun reset() {
        featureEnabledProperty.clear()
        customLayoutBeEnabledProperty.clear()
        requestLimitProperty.clear()
        storeLimitProperty.clear()
    }
}
