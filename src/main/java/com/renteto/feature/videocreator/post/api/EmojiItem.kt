package com.renteto.feature.videocreator.post.api

import wb.b_2
import java.io.Serializable

/**
 * Pairs one emoji id with its count.
 */
data class EmojiItem(
    @b_2(value = "emoji_id")
    val emojiId: String,
    @b_2(value = "count")
    val count: Int
) : Serializable
