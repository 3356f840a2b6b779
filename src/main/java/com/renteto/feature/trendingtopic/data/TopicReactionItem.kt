/*
 * Wraps a topic reaction, either a comment or a short post, and derives its id from the matching
 * one.
 */
package com.renteto.feature.trendingtopic.data

import com.renteto.data.comment.Comment
import com.renteto.feature.videocreator.post.api.UGCShortPost

data class TopicReactionItem(
    val ctype: String,
    val from: String,
    val like_count: Int,
    val view_count: Int,
    val meta: String,
    val comment: Comment?,
    val short_post: UGCShortPost?
) {
    var id: String? = null

    init {
        // Any other ctype uses the short post; a missing object leaves id null.
        id = if ("comment" == ctype) {
            comment?.id
        } else {
            short_post?.docid
        }
    }
}
