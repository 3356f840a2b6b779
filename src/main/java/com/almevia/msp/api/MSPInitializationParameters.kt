package com.almevia.msp.api

import com.almevia.msp.adapter.InitializationParameters

/**
 * The publisher's init parameters, as MSP.init takes them.
 */
data class MSPInitializationParameters(
    override val orgId: Int,
    override val appId: Int,
    override val prebidAPIKey: String = "",
    override val prebidHostUrl: String = "",
    override val mesHostUrl: String = "",
    override val parameters: Map<String, Any> = emptyMap(),
    override val isInTestMode: Boolean = false,
    override val isDoNotSell: Boolean = false,
    override val isAgeRestrictedUser: Boolean = false,
    override val consentString: String = "",
    val userConsent: Boolean = false
) : InitializationParameters {
    override fun hasUserConsent(): Boolean = userConsent
}
