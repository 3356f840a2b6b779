package com.renteto.feature.newslist.dislike.data

import wb.b_2

/**
 * Menus are read from the "data" key, in the order they arrive.
 */
data class GetFeedbackMenuResult(
    @b_2("data")
    val data: List<FeedbackMenu>
)
