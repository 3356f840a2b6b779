package com.renteto.feature.subscription.data

import java.io.Serializable
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import wb.b_2

data class MediaSubInfo(
    val id: String?,

    @b_2("media_id")
    val mediaId: Long,

    @b_2("created_at")
    val createdAt: String?,

    @b_2("expire_at")
    val expireAt: String?,

    @b_2("grace_util_at")
    val graceUtilAt: String?,

    @b_2("paid_status")
    val paidStatus: String?,

    @b_2("subscription_at")
    val subscriptionAt: String?,

    @b_2("subscription_channel")
    val subscriptionChannel: String?,

    @b_2("subscription_status")
    var subscriptionStatusString: String?,

    @b_2("updated_at")
    val updatedAt: String?,

    @b_2("user_id")
    val userId: Long,

    ) : Serializable {

    /**
     * Gives e.g. "Mar 5" from an ISO zoned timestamp such as 2024-03-05T10:00:00Z; empty string
     * when expireAt is null, empty or unparsable.
     */
    val formatedExpiredAt: String
        get() {
            var tmp = ""
            if (!expireAt.isNullOrEmpty()) {
                try {
                    val zonedDateTime = ZonedDateTime.parse(expireAt)
                    // The pattern uses the default locale for month names, and the date stays in
                    // the timestamp's own zone, not the device zone.
                    val formatter = DateTimeFormatter.ofPattern("MMM d")

                    tmp = zonedDateTime.format(formatter)
                } catch (e: Exception) {
                    // do nothing for now
                }
            }
            return tmp
        }

    /**
     * Worked out from the string on each read, so changes to the mutable subscriptionStatusString
     * show up at once.
     */
    val subscriptionStatus: SubscriptionStatus
        get() = SubscriptionStatus.fromString(this.subscriptionStatusString)
}
