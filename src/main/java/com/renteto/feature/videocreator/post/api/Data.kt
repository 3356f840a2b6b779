package com.renteto.feature.videocreator.post.api

import wb.b_2

/**
 * postId is nullable, so callers must handle a response without a post id.
 */
data class Data(
    @b_2(value = "post_id")
    val postId: Int?
)
