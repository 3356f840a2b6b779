/*
 * Models a feed reply with a numeric code and status, channel details, impression ids, paging
 * markers and a list of selection cards, mapping snake_case JSON keys through SerializedName.
 */
package com.renteto.feature.minidrama.data

import com.renteto.data.card.DramaSelectionCard
import com.google.gson.annotations.SerializedName

/**
 * Only code is non-nullable; status and result have no defaults, so direct construction must pass
 * them, while every other field defaults to null.
 */
data class DramaFeedResponse(
    val code: Int,
    val status: String?,
    @SerializedName("channel_followers")
    val channelFollowers: Int? = null,
    @SerializedName("channel_image")
    val channelImage: String? = null,
    @SerializedName("channel_name")
    val channelName: String? = null,
    @SerializedName("channel_type")
    val channelType: String? = null,
    @SerializedName("first_imp_id")
    val firstImpId: String? = null,
    @SerializedName("fresh_count")
    val freshCount: Int? = null,
    @SerializedName("imp_id")
    val impId: String? = null,
    @SerializedName("index_last")
    val indexLast: Int? = null,
    @SerializedName("local_channel")
    val localChannel: Any? = null,
    val result: List<DramaSelectionCard>?,
    @SerializedName("stream_end")
    val streamEnd: String? = null
)
