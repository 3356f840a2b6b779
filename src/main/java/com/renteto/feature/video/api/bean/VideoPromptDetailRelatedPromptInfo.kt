/*
 * Holds one related prompt as Gson maps it from JSON keys such as prompt_id and
 * total_content_count; the Kotlin defaults give empty strings, zero counts and an empty list for
 * missing values.
 */
package com.renteto.feature.video.api.bean

import com.google.gson.annotations.SerializedName
import com.renteto.feature.videocreator.data.VideoPrompt

data class VideoPromptDetailRelatedPromptInfo(
    @SerializedName("prompt_id")
    var promptId: String = "",
    @SerializedName("hashtag")
    var hashtag: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("total_content_count")
    var totalCount: Int = 0,
    @SerializedName("video_count")
    var videoCount: Int = 0,
    @SerializedName("unique_user_count")
    var userCount: Int = 0,
    @SerializedName("cover_image_url")
    var coverImage: String = "",
    @SerializedName("icon_image_urls")
    var iconImages: List<String> = emptyList()
) {
    /**
     * Keeps only the id, hashtag, title and description, passed by position in VideoPrompt's
     * constructor order; counts and image URLs are dropped.
     */
    fun toVideoPrompt(): VideoPrompt {
        return VideoPrompt(promptId, hashtag, title, description)
    }
}
