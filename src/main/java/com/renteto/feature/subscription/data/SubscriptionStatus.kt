/*
 * Converts subscription states to and from text, with UNKNOWN absorbing anything unrecognized.
 */
package com.renteto.feature.subscription.data

import java.util.Locale

enum class SubscriptionStatus {
    UNKNOWN,
    UNSUBSCRIBED,
    FREE,
    PAID,
    PENDING;

    companion object {
        @JvmStatic
        fun fromString(value: String?): SubscriptionStatus {
            // Ignores case via Locale.ROOT: "paid" gives PAID; null or "trial" gives UNKNOWN.
            return when (value?.uppercase(Locale.ROOT)) {
                "UNSUBSCRIBED" -> UNSUBSCRIBED
                "FREE" -> FREE
                "PAID" -> PAID
                "PENDING" -> PENDING
                else -> UNKNOWN
            }
        }

        @JvmStatic
        fun toString(value: SubscriptionStatus): String {
            // Output parses back through fromString to the same value; else covers UNKNOWN.
            return when (value) {
                FREE -> "FREE"
                PAID -> "PAID"
                UNSUBSCRIBED -> "UNSUBSCRIBED"
                PENDING -> "PENDING"
                else -> "UNKNOWN"
            }
        }
    }
}
