/*
 * Parses a subscription type from text case-insensitively; anything besides free or paid,
 * including null or "pending", becomes UNKNOWN.
 */
package com.renteto.feature.subscription.data

import java.util.Locale

enum class SubscriptionType {
    UNKNOWN,
    FREE,
    PAID;

    companion object {
        @JvmStatic
        fun fromString(value: String?): SubscriptionType {
            return when (value?.uppercase(Locale.ROOT)) {
                "FREE" -> FREE
                "PAID" -> PAID
                else -> UNKNOWN
            }
        }
    }
}
