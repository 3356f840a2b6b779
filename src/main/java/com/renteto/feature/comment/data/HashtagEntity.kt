/*
 * Hashtag record read by Gson, which maps the snake_case keys view_count and related_topic onto
 * camelCase properties, including the nested related topics.
 */
package com.renteto.feature.comment.data

import com.google.gson.annotations.SerializedName

data class HashtagEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("hashtag")
    val hashtag: String,
    @SerializedName("view_count")
    val viewCount: Int,
    @SerializedName("related_topic")
    val relatedTopic: List<RelatedTopicEntity>,
)
