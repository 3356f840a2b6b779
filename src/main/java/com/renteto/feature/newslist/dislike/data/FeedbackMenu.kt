/*
 * Groups submenu entries under one menu; @Keep stops shrinking from removing or renaming them.
 */
package com.renteto.feature.newslist.dislike.data

import androidx.annotation.Keep

@Keep
data class FeedbackMenu(
    val name: String,
    val id: String,
    val type: String,
    val items: List<FeedbackSubMenu>
)
