/*
 * Holds the fields for updating a short post: all are optional with defaults except
 * community_hashtag, which has no default and must be passed, even as null.
 */
package com.renteto.feature.videocreator.post.api

import androidx.annotation.Keep

@Keep
data class ShortPostUpdateInfo(
    var doc_id: String? = null,
    var user_id: Int? = null,
    var post_id: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var location: String? = null,
    var location_raw: String? = null,
    val images: ArrayList<Image>? = null,
    val topic_id: String? = null,
    val community_hashtag: List<UGCPostBody.CommunityHashtag>?,
    val generated_image: Boolean? = false
) {
    /**
     * Wraps one image URL for the images list.
     */
    data class Image(
        val url: String,
    )
}
