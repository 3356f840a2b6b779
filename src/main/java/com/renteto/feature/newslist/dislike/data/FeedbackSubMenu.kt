/*
 * Entry inside a FeedbackMenu; unlike FeedbackItem, its link is never null.
 */
package com.renteto.feature.newslist.dislike.data

import androidx.annotation.Keep

@Keep
data class FeedbackSubMenu(
    val name: String,
    val id: String,
    val type: String,
    val link: String
)
