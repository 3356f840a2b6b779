package com.renteto.feature.minidrama.data

import com.google.gson.annotations.SerializedName

/**
 * A missing "list" leaves an empty list rather than null; a missing "has_more" reads as false.
 */
data class DramaData(
    @SerializedName("list")
    val list: List<DramaItem> = emptyList(),
    @SerializedName("has_more")
    val hasMore: Boolean = false
)
