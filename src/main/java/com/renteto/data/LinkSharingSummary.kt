package com.renteto.data

import androidx.annotation.Keep
import json.JsonName

@Keep
data class LinkSharingSummary(
    @JsonName("content") val content: String
)
