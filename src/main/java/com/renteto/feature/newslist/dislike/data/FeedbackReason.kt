package com.renteto.feature.newslist.dislike.data

import wb.b_2

/**
 * Each field's serialized key is fixed by annotation, so renaming a property keeps its key.
 */
data class FeedbackReason(
    @b_2("name")
    val name: String,
    @b_2("id")
    val id: String,
    @b_2("type")
    val type: String
)
