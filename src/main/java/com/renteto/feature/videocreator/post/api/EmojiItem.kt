/*
 * Gson model pairing an "emoji_id" with an integer "count"; also Serializable.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmojiItem(
    @SerializedName(value = "emoji_id")
    val emojiId: String,
    @SerializedName(value = "count")
    val count: Int
) : Serializable
