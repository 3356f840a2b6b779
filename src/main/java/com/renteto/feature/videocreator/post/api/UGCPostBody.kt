package com.renteto.feature.videocreator.post.api

import wb.b_2

/**
 * Request body for a user post; each field is written under the wire name in its b_2 annotation,
 * not the Kotlin name. Images travel as one string in imageList rather than a list, and draftId,
 * postId, docId, source and generatedImage may be left out.
 */
data class UGCPostBody(
    @b_2("draft_id")
    val draftId: String? = null,
    @b_2("post_id")
    val postId: Long? = null,
    @b_2("doc_id")
    val docId: String? = null,
    @b_2("title")
    val title: String,
    @b_2("content")
    val content: String,
    @b_2("ugc_images_str")
    val imageList: String,
    @b_2("media_id")
    val mediaId: String,
    @b_2("user_id")
    val userId: String,
    @b_2("ctype")
    val cType: String,
    @b_2("email")
    val email: String,
    @b_2("picked_location")
    val locationRaw: LocationRaw?,
    @b_2("prompt_id")
    val promptId: String?,
    @b_2("external_link")
    val externalLink: String?,
    @b_2("repost_internal_docid")
    val repostInternalDocId: String?,
    @b_2("topic_id")
    val topic_id: String?,
    @b_2("community_hashtag")
    val community_hashtag: List<CommunityHashtag>?,
    @b_2("source")
    val source: String? = null,
    @b_2("generated_image")
    val generatedImage: Boolean? = false
) {
    /**
     * Width and height default to -1 when the size of the image is not known.
     */
    data class Image(
        @b_2("url")
        val url: String,
        @b_2("width")
        val width: Int = -1,
        @b_2("height")
        val height: Int = -1
    )

    data class CommunityHashtag(
        @b_2("name")
        val name: String,
        @b_2("id")
        val id: String
    )

    /**
     * The wire key for placeId is "id"; coord is a single string.
     */
    data class LocationRaw(
        @b_2("id")
        val placeId: String?,
        @b_2("name")
        val name: String,
        @b_2("type")
        val type: String,
        @b_2("coord")
        val coord: String,
        @b_2("address")
        val address: String?
    )
}
