/*
 * Keeps the app flow settings in preferences, with each field delegated to a property the factory
 * builds with its own key and default. Reads and writes go straight to storage, except for the
 * request and store limits. Their setters write raw private backing values, and their getters
 * constrain those values on read. reset() clears every backing preference, and enabled also
 * requires the global APM switch.
 */
package com.instabug.apm.appflow.configuration

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.PreferencePropertyFactory
import com.instabug.library.util.LimitConstraintApplier

/**
 * App flow configuration persisted in preferences; request and store limits are
 * passed through the limit applier when read.
 */
internal class AppFlowPreferencesConfiguration(
    private val apmConfigurationProvider: ApmConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: PreferencePropertyFactory
) : AppFlowConfiguration {
    /**
     * The false default keeps the feature off when no value has been stored.
     */
    private val featureEnabledPreference = preferencePropertyFactory.create(
        key = "key_app_flows_feature_enabled",
        defaultValue = false
    )
    private val attributesEnabledPreference = preferencePropertyFactory.create(
        key = "key_app_flow_attributes_enabled",
        defaultValue = true
    )
    private val requestLimitPreference = preferencePropertyFactory.create(
        key = "key_app_flows_request_limit",
        defaultValue = 200
    )
    private val storeLimitPreference = preferencePropertyFactory.create(
        key = "key_app_flows_store_limit",
        defaultValue = 1000
    )
    private val attributesStoreLimitPreference = preferencePropertyFactory.create(
        key = "key_app_flow_attributes_store_limit",
        defaultValue = 5
    )
    private val idlingTimeThresholdMsPreference = preferencePropertyFactory.create(
        key = "key_app_flows_idling_time_threshold_ms",
        defaultValue = 60000
    )

    // Stored values before the limit constraints are applied
    private var _requestLimit: Int by requestLimitPreference
    private var _storeLimit: Int by storeLimitPreference

    override var featureEnabled: Boolean by featureEnabledPreference

    /**
     * The getter and setter are asymmetric: the raw value is stored and constraints are applied on
     * each read, so a read may not return what was written.
     */
    override var requestLimit: Int
        get() = limitApplier.applyConstraints(_requestLimit)
        set(value) {
            _requestLimit = value
        }

    override var storeLimit: Int
        get() = limitApplier.applyConstraints(_storeLimit)
        set(value) {
            _storeLimit = value
        }

    override var attributesStoreLimit: Int by attributesStoreLimitPreference

    override var attributesEnabled: Boolean by attributesEnabledPreference

    override var idlingTimeThresholdMs: Int by idlingTimeThresholdMsPreference

    /**
     * Clears all six preferences, including the raw request and store limits that the constrained
     * getters read from.
     */
    override fun reset() {
        featureEnabledPreference.clear()
        attributesEnabledPreference.clear()
        requestLimitPreference.clear()
        storeLimitPreference.clear()
        attributesStoreLimitPreference.clear()
        idlingTimeThresholdMsPreference.clear()
    }

    /**
     * True only when APM as a whole is enabled and featureEnabled is true; featureEnabled on its
     * own ignores the global switch.
     */
    override val enabled: Boolean
        get() = apmConfigurationProvider.isAPMEnabled() && featureEnabled
}
