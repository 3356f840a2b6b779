/*
 * Holds a news repost's source and image, fixing the inherited ctype to "news".
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class ArticleRepostInfo(
    @SerializedName(value = "source")
    val articleSource: String,
    @SerializedName(value = "image")
    val articleImage: String,
) : RepostInfo(
    ctype = "news"
)
