/*
 * Wraps a single string read from the JSON key content.
 */
package com.renteto.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinkSharingSummary(
    @SerializedName("content") val content: String
)
