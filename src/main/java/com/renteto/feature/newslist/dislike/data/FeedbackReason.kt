/*
 * One reason to submit; Gson maps each field to its same-named JSON key.
 */
package com.renteto.feature.newslist.dislike.data

import com.google.gson.annotations.SerializedName

data class FeedbackReason(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String
)
