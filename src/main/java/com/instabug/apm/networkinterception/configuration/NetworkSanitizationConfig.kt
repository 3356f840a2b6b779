/*
 * Keeps the keyword-sanitization switch and keyword set in preference-backed properties,
 * defaulting to true and SanitizationDefaults.defaultKeywords. Sanitization counts as enabled only
 * while APM is enabled and the switch is on.
 */
package com.instabug.apm.networkinterception.configuration

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.PreferencePropertyFactory

/**
 * Retrieves and saves configurations related to network sanitization
 */
internal class NetworkSanitizationConfig(
    private val apmConfig: ApmConfigurationProvider,
    preferencePropertyFactory: PreferencePropertyFactory
) : NetworkInterceptionConfiguration {

    private val keywordSanitizationFeatureEnabledProperty =
        preferencePropertyFactory.createProperty(
            key = "IS_KW_SANITIZATION_FEATURE_ENABLED",
            default = true
        )
    private val sanitizationKeywordsProperty =
        preferencePropertyFactory.createProperty(
            "SANITIZATION_KEYWORDS",
            SanitizationDefaults.defaultKeywords
        )

    /**
     * Delegated, so every read and write goes through the property built by
     * preferencePropertyFactory.
     */
    private var keywordSanitizationFeatureEnabled: Boolean by keywordSanitizationFeatureEnabledProperty
    private var iBGSanitizationKeywords: Set<String> by sanitizationKeywordsProperty

    override fun getSanitizationKeywords(): Set<String> = iBGSanitizationKeywords

    fun isKeywordSanitizationFeatureEnabled(): Boolean = keywordSanitizationFeatureEnabled

    override fun resetSanitizationKeywords() {
        // Resetting writes the default set back rather than clearing it.
        this.setSanitizationKeywords(SanitizationDefaults.defaultKeywords)
    }

    override fun setSanitizationKeywords(sanitizationKeywords: Set<String>) {
        this.iBGSanitizationKeywords = sanitizationKeywords
    }

    override fun setKeywordSanitizationFeatureEnabled(enabled: Boolean) {
        this.keywordSanitizationFeatureEnabled = enabled
    }

    override fun isSanitizationEnabled(): Boolean {
        // The APM check comes first, so the stored switch is not read when APM is disabled.
        return apmConfig.isApmEnabled() && isKeywordSanitizationFeatureEnabled()
    }

    override fun enableSanitizationWithDefaults() {
        // Turns the switch on, then restores the default keywords.
        setKeywordSanitizationFeatureEnabled(true)
        resetSanitizationKeywords()
    }
}
