/*
 * Gson-mapped feed response holding a status code and an optional list of posts.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class UGCShortPostFeed(
    @SerializedName("code")
    val code: Int,
    @SerializedName("documents")
    val documents: List<UGCShortPost>?
)
