/*
 * Carries one subscriber's account and subscription record; every field is a nullable String
 * defaulting to null, so any may be absent and times stay unparsed text.
 */
package com.renteto.feature.subscription.data

import java.io.Serializable

data class Subscriber(
    val account: String? = null,
    val icon: String? = null,
    val mediaId: String? = null,
    val profileId: String? = null,
    val subscriptionId: String? = null,
    val subscriptionTime: String? = null,
    val userName: String? = null,
    val expireTime: String? = null,
    val transactionId: String? = null,
    val subscriptionChannel: String? = null,
    val subscriptionStatus: String? = null
) : Serializable
