/*
 * Carries one reply's display, vote and author-relation fields as an immutable value that Java
 * serialization can write and read.
 */
package com.renteto.data.community

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Reply(
    val reply_id: String,
    val reply_to: String,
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
    val location: String,
    val upvoted: Boolean,
    val downvoted: Boolean,
    val reply_to_userid: Long,
    val reply_to_profile_id: String,
    val followed: Int,
    val media_id: String,
) : Serializable
