/*
 * Carries the document, poll and option IDs of one vote, which Gson writes under snake_case keys.
 */
package com.renteto.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitPollClick(
    @SerializedName("doc_id") val docId: String,
    @SerializedName("poll_id") val pollId: String,
    @SerializedName("option_id") val optionId: String
)
