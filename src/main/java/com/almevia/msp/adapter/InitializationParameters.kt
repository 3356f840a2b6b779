package com.almevia.msp.adapter

/**
 * What MSPManager.init and each adapter's initialize read: the publisher's ids and keys, the hosts
 * the SDK talks to, privacy choices and network-specific values under parameters (e.g.
 * "amazon_app_key", "ppid").
 */
interface InitializationParameters {
    val orgId: Int
    val appId: Int
    val prebidAPIKey: String
    val prebidHostUrl: String
    val mesHostUrl: String
    val parameters: Map<String, Any>
    val isInTestMode: Boolean
    val isDoNotSell: Boolean
    val isAgeRestrictedUser: Boolean
    val consentString: String

    fun hasUserConsent(): Boolean
}
