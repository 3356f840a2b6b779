/*
 * Gson-mapped wrapper whose nullable data field holds a list of hashtag entities.
 */
package com.renteto.feature.comment.data

import com.google.gson.annotations.SerializedName

data class GetHashtagPrefixResponse(
    @SerializedName("data")
    val data: List<HashtagEntity>?
)
