/*
 * Holds one comment as a Serializable record: its text, vote and report counts, author and
 * vote-state flags, poll and media links, and a list of Reply values that is empty unless one is
 * passed in.
 */
package com.renteto.data.community

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Comment(
    val appid: String,
    val docid: String,
    val comment_id: String,
    val comment: String,
    val createAt: String,
    val nickname: String,
    val like: Int,
    val dislike: Int,
    val folded: Boolean,
    val deleted: Boolean,
    val is_author: Boolean,
    val author_liked: Boolean,
    val author_replied: Boolean,
    val report_num: Int,
    val profile: String,
    val profile_id: String,
    val mp_source_type: String,
    val score: Double,
    val reply_n: Int,
    val location: String,
    val upvoted: Boolean,
    val downvoted: Boolean,
    val is_hot: Boolean, // hot comment
    val poll_id: String,
    val poll_option_id: String,
    val media_id: String,
    val replies: List<Reply> = emptyList(),
    val followed: Int
) : Serializable
