/*
 * Gson-mapped model of one short post whose JSON fields are all nullable, so the helper methods
 * return null or zero when data is missing. They derive the first image's URL, a like count summed
 * from the emoji entries, and the linked source's URL.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class UGCShortPost(
    @SerializedName("docid")
    val docid: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("external_link_info")
    val source: ExternalLinkInfo?,
    @SerializedName("emoji_count")
    var emojiItems: List<EmojiItem>?,
    @SerializedName("mp_ugc_images")
    val images: List<UGCShortPostImage>?,
    @SerializedName("mp_location")
    val location: String?,
    @SerializedName("media_account")
    val account: String?,
    @SerializedName("media_icon")
    val icon: String?,
    @SerializedName("media_id")
    val id: String?,
    @SerializedName("followed")
    val followed: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("contextMeta")
    val contextMeta: ContextMeta?,
    @SerializedName("meta")
    val meta: String?,
    @SerializedName("dtype")
    val dtype: Int?,
    @SerializedName("ctype")
    val ctype: String?,
    @SerializedName("mp_repost_original_info")
    val repostInfo: RepostInfo?,
    @SerializedName("disclaimers")
    val disclaimers: List<Disclaimer>?
) {
    /**
     * 标记是否是 D2D
     */
    var isD2D: Boolean = false

    /**
     * 取第一张图的 URL
     */
    fun getImageUrl(): String? {
        // Returns null when the image list is missing or empty, where first() would throw instead.
        return images?.getOrNull(0)?.url
    }

    /**
     * 计算总点赞数
     */
    fun getLikeCount(): Int {
        // Adds up count over every emoji entry, so counts 3 and 2 give 5, and a missing list gives
        // 0.
        return emojiItems?.sumOf { it.count } ?: 0
    }

    /**
     * 取关联来源 URL
     */
    fun getSourceUrl(): String? {
        return source?.url
    }
}
