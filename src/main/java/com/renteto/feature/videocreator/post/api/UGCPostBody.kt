package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

/**
 * Request body for a user post; each field is written under the wire name in its SerializedName annotation,
 * not the Kotlin name. Images travel as one string in imageList rather than a list, and draftId,
 * postId, docId, source and generatedImage may be left out.
 */
data class UGCPostBody(
    @SerializedName("draft_id")
    val draftId: String? = null,
    @SerializedName("post_id")
    val postId: Long? = null,
    @SerializedName("doc_id")
    val docId: String? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("ugc_images_str")
    val imageList: String,
    @SerializedName("media_id")
    val mediaId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("ctype")
    val cType: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("picked_location")
    val locationRaw: LocationRaw?,
    @SerializedName("prompt_id")
    val promptId: String?,
    @SerializedName("external_link")
    val externalLink: String?,
    @SerializedName("repost_internal_docid")
    val repostInternalDocId: String?,
    @SerializedName("topic_id")
    val topic_id: String?,
    @SerializedName("community_hashtag")
    val community_hashtag: List<CommunityHashtag>?,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("generated_image")
    val generatedImage: Boolean? = false
) {
    /**
     * Width and height default to -1 when the size of the image is not known.
     */
    data class Image(
        @SerializedName("url")
        val url: String,
        @SerializedName("width")
        val width: Int = -1,
        @SerializedName("height")
        val height: Int = -1
    )

    data class CommunityHashtag(
        @SerializedName("name")
        val name: String,
        @SerializedName("id")
        val id: String
    )

    /**
     * The wire key for placeId is "id"; coord is a single string.
     */
    data class LocationRaw(
        @SerializedName("id")
        val placeId: String?,
        @SerializedName("name")
        val name: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("coord")
        val coord: String,
        @SerializedName("address")
        val address: String?
    )
}
