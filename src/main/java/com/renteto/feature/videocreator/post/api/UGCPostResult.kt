package com.renteto.feature.videocreator.post.api

import wb.a_2
import wb.b_2

/**
 * Parsing goes through UGCPostResultDeserializer; data and code may be null.
 */
@a_2(UGCPostResultDeserializer::class)
data class UGCPostResult(
    @b_2("data")
    val data: Data?,
    @b_2("code")
    val code: Int?
)
