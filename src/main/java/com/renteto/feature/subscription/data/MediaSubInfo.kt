/*
 * Holds a Gson-mapped, Serializable record of one user's subscription to one media item, with
 * every timestamp kept as a raw string. Two computed properties derive display values from it: a
 * short expiry label and a typed subscription status.
 */
package com.renteto.feature.subscription.data

import java.io.Serializable
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName

data class MediaSubInfo(
    val id: String?,

    @SerializedName("media_id")
    val mediaId: Long,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("expire_at")
    val expireAt: String?,

    @SerializedName("grace_util_at")
    val graceUtilAt: String?,

    @SerializedName("paid_status")
    val paidStatus: String?,

    @SerializedName("subscription_at")
    val subscriptionAt: String?,

    @SerializedName("subscription_channel")
    val subscriptionChannel: String?,

    @SerializedName("subscription_status")
    var subscriptionStatusString: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("user_id")
    val userId: Long,

    ) : Serializable {

    /**
     * Parses expireAt as an ISO zoned date-time and formats it as an abbreviated month plus a day
     * without padding, such as "Mar 5" in an English default locale. It yields an empty string
     * when expireAt is null, empty or unparseable.
     */
    val formatedExpiredAt: String
        get() {
            var tmp = ""
            if (!expireAt.isNullOrEmpty()) {
                try {
                    val zonedDateTime = ZonedDateTime.parse(expireAt)
                    val formatter = DateTimeFormatter.ofPattern("MMM d")

                    tmp = zonedDateTime.format(formatter)
                } catch (e: Exception) {
                    // do nothing for now
                }
            }
            return tmp
        }

    /**
     * This is recomputed on every access from the mutable string field, so reassigning
     * subscriptionStatusString changes the result.
     */
    val subscriptionStatus: SubscriptionStatus
        get() = SubscriptionStatus.fromString(this.subscriptionStatusString)
}
