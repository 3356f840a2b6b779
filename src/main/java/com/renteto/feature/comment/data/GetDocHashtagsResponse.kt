/*
 * Gson-mapped response whose nullable data list holds hashtag entities.
 */
package com.renteto.feature.comment.data

import com.google.gson.annotations.SerializedName

data class GetDocHashtagsResponse(
    @SerializedName("data")
    val data: List<HashtagEntity>?
)
