/*
 * Carries a reposted short post's text and optional image list, passing the short-post content
 * type string up to RepostInfo.
 */
package com.renteto.feature.videocreator.post.api

import com.renteto.feature.videocreator.UgcContentType
import com.google.gson.annotations.SerializedName

data class ShortPostRepostInfo(
    @SerializedName("content")
    val shortPostContent: String,
    @SerializedName("mp_ugc_images")
    val shortPostImages: List<UGCShortPostImage>?
) : RepostInfo(
    UgcContentType.SHORT_POST.type
)
