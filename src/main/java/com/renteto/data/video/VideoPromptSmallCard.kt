/*
 * Gson-mapped, Serializable summary of a video prompt card: id, header and title texts, cover
 * image, user count and icon URLs.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
class VideoPromptSmallCard : Serializable {
    @field:SerializedName("prompt_id")
    var promptId: String? = null

    @field:SerializedName("header")
    var header: String? = null

    /**
     * With no annotation, Gson reads this from the JSON key "title", taken from the field name.
     */
    var title: String? = null

    @field:SerializedName("cover_image_url")
    var coverImageUrl: String? = null

    /**
     * Stays 0 when the key is missing.
     */
    @field:SerializedName("unique_user_count")
    var uniqueUserCount = 0

    @field:SerializedName("icon_image_urls")
    var iconImageUrls: List<String> = ArrayList()
}
