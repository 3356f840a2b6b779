/*
 * Holds a title, text, image URLs and the url itself, each read from the snake_case JSON key named
 * in its annotation.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class UGCLinkExtractResult(
    @SerializedName("parse_title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("text_content")
    val content: String,
    @SerializedName("image_urls")
    val imageUrls: List<String>
)
