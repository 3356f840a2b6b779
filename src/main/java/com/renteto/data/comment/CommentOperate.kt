/*
 * Immutable reply and vote counts for a comment and its upvoted or downvoted state, each
 * defaulting to zero or false.
 */
package com.renteto.data.comment

import androidx.annotation.Keep

@Keep
data class CommentOperate(
    val replyCount: Int = 0,
    val upvoteCount: Int = 0,
    val downvoteCount: Int = 0,
    val isUpvoted: Boolean = false,
    val isDownvoted: Boolean = false
)
