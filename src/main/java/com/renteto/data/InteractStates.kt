/*
 * Holds interaction counters and the last comment id, implementing Serializable so instances can
 * go through java.io serialization.
 */
package com.renteto.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each property's SerializedName ties it to a snake_case JSON key, so renaming a property leaves
 * the wire format unchanged.
 */
data class InteractStates(
    @SerializedName("share")
    var shareCount: Int,
    @SerializedName("like")
    var likeCount: Int,
    @SerializedName("comment")
    var commentCount: Int,
    @SerializedName("old_comment")
    var oldCommentCount: Int,
    @SerializedName("impression")
    var impressionCount: Int,
    @SerializedName("page_view")
    var pageViewCount: Int,
    @SerializedName("in_app_page_view")
    var inAppPageViewCount: Int,
    @SerializedName("last_comment_id")
    var lastCommentId: String,
    @SerializedName("total_comment_count")
    var totalCommentCount: Int,
    @SerializedName("new_comment_count")
    var newCommentCount: Int,
) : Serializable
