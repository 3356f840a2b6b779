/*
 * Response wrapper whose JSON "data" array Gson reads into the list of menus.
 */
package com.renteto.feature.newslist.dislike.data

import com.google.gson.annotations.SerializedName

data class GetFeedbackMenuResult(
    @SerializedName("data")
    val data: List<FeedbackMenu>
)
