package com.renteto.data

import java.io.Serializable
import json.JsonName

data class InteractStates(
    @JsonName("share")
    var shareCount: Int,
    @JsonName("like")
    var likeCount: Int,
    @JsonName("comment")
    var commentCount: Int,
    @JsonName("old_comment")
    var oldCommentCount: Int,
    @JsonName("impression")
    var impressionCount: Int,
    @JsonName("page_view")
    var pageViewCount: Int,
    @JsonName("in_app_page_view")
    var inAppPageViewCount: Int,
    @JsonName("last_comment_id")
    var lastCommentId: String,
    @JsonName("total_comment_count")
    var totalCommentCount: Int,
    @JsonName("new_comment_count")
    var newCommentCount: Int,
) : Serializable
