/*
 * Describes a reply image by url, width and height, plus a video url read from JSON key video_url.
 */
package com.renteto.feature.home.tab.inbox.message

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ReplyImage(
    val url: String,
    @SerializedName("video_url")
    val videoUrl: String,
    val width: Int,
    val height: Int,
) : Serializable
