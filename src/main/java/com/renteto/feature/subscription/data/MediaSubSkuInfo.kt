/*
 * Describes one purchasable subscription SKU for a media item; Gson reads it from JSON, with
 * @SerializedName mapping snake_case keys, and Serializable lets it be passed whole.
 */
package com.renteto.feature.subscription.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MediaSubSkuInfo(
    val channel: String?,
    val currency: String?,
    val description: String,
    val id: String?,
    val price: Double,
    val sku: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("media_id") val mediaId: Long,
    @SerializedName("period_days") val periodDays: Int,
    @SerializedName("store_front") val storeFront: String?
) : Serializable
