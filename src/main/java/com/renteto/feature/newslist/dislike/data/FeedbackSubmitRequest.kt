package com.renteto.feature.newslist.dislike.data

import wb.b_2

/**
 * The request body holds one list under "reason"; an empty list still serializes as an array.
 */
data class FeedbackSubmitRequest(
    @b_2("reason")
    val reason: List<FeedbackReason>
)
