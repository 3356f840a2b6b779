/*
 * Pairs a hashtag with a count, and toString returns only the hashtag text.
 */
package com.renteto.feature.comment.data

data class HashtagCount(
    val hashtag: String,
    val count: Int,
) {
    override fun toString(): String {
        return hashtag
    }
}
