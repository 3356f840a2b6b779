/*
 * Holds the web view trace settings in preference-backed properties, each created with a key and a
 * default. It decides whether tracing is enabled by combining those settings with APM-wide
 * switches and an in-memory ready flag.
 */
package com.instabug.apm.webview.webview_trace.configuration

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.PreferencePropertyFactory
import com.instabug.library.util.LimitConstraintApplier

internal class WebViewTraceConfiguration(
    private val apmConfig: ApmConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: PreferencePropertyFactory
) : WebViewTraceConfigurations {

    private val featureEnabledProperty = preferencePropertyFactory.create("key_web_view_trace_feature_enabled", false)
    private val requestLimitProperty = preferencePropertyFactory.create("key_web_view_trace_request_limit", 200)
    private val storeLimitProperty = preferencePropertyFactory.create("key_web_view_trace_store_limit", 1000)
    private val maxCallbackThresholdProperty = preferencePropertyFactory.create("key_web_view_trace_max_callback_threshold", 2000)
    private val partialViewEnabledProperty = preferencePropertyFactory.create("key_web_view_trace_partial_feature_enabled", false)
    private val partialViewPercentageProperty = preferencePropertyFactory.create("key_web_view_trace_partial_view_percentage", 0.75f)

    override var featureEnabled: Boolean by featureEnabledProperty
    private var _requestLimit: Int by requestLimitProperty
    private var _storeLimit: Int by storeLimitProperty
    override var maxCallbackThresholdMs: Int by maxCallbackThresholdProperty
    override var partialViewEnabled: Boolean by partialViewEnabledProperty
    override var partialViewPercentage: Float by partialViewPercentageProperty
    /**
     * The ready flag is kept only in memory, starts as true, and is left untouched by reset.
     */
    private var ready = true

    /**
     * Every read passes the stored value through limitApplier, while writes store the raw value.
     * As a result, the stored number can differ from what callers read.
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

    override fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isReady(): Boolean = ready

    /**
     * All four conditions must hold: APM is enabled, the web views feature is available, the
     * stored flag is on, and ready is set. For example, a stored flag of true with ready set to
     * false yields false.
     */
    override val enabled: Boolean
        get() = apmConfig.isApmEnabled() &&
                apmConfig.isWebViewsFeatureAvailable() &&
                featureEnabled &&
                isReady()

    /**
     * Clears all six preference properties in a single pass.
     */
    override fun reset() {
        listOf(
            featureEnabledProperty,
            requestLimitProperty,
            storeLimitProperty,
            maxCallbackThresholdProperty,
            partialViewEnabledProperty,
            partialViewPercentageProperty
        ).forEach { it.clear() }
    }

}
