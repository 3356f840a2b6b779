/*
 * Related topic record with a name and a hashtag, nested inside HashtagEntity.
 */
package com.renteto.feature.comment.data

import com.google.gson.annotations.SerializedName

data class RelatedTopicEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("hashtag")
    val hashtag: String
)
