/*
 * Gson-mapped related-posts response whose post list arrives under the JSON key result.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class UGCShortPostRelated(
    @SerializedName("code")
    val code: Int,
    @SerializedName("result")
    val documents: List<UGCShortPost>?
)
