package com.renteto.feature.videocreator.post.api

import wb.b_2

/**
 * Always carries ctype "news", whatever the incoming "ctype" value was, because the subtype fixes
 * it.
 */
data class ArticleRepostInfo(
    @b_2(value = "source")
    val articleSource: String,
    @b_2(value = "image")
    val articleImage: String,
) : RepostInfo(
    ctype = "news"
)
