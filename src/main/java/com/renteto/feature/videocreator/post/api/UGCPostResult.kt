/*
 * Holds the nullable data and code of a post response, as read by Gson.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands parsing of this type to the named deserializer, not its default reflection.
 */
@JsonAdapter(UGCPostResultDeserializer::class)
data class UGCPostResult(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("code")
    val code: Int?
)
