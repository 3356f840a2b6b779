/*
 * Gson model reading an optional "post_id", left null when absent.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName(value = "post_id")
    val postId: Int?
)
