/*
 * Request body for sending feedback, which Gson writes out as a JSON "reason" array.
 */
package com.renteto.feature.newslist.dislike.data

import com.google.gson.annotations.SerializedName

data class FeedbackSubmitRequest(
    @SerializedName("reason")
    val reason: List<FeedbackReason>
)
