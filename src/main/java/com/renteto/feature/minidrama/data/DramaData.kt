package com.renteto.feature.minidrama.data

import com.google.gson.annotations.SerializedName

/**
 * A missing "list" leaves an empty list rather than null; hasMore has no default and must be sent.
 */
data class DramaData(
    @SerializedName("list")
    val list: List<DramaItem> = emptyList(),
    @SerializedName("has_more")
    val hasMore: Boolean
)
