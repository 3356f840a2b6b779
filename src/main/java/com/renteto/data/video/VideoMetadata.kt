/*
 * Gson-mapped, Serializable holder for a video's CDN URLs and its dimensions; every field is
 * nullable and stays null when its JSON key is absent.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class VideoMetadata : Serializable {

    @field:SerializedName("default_video_cdn_url")
    var defaultVideoCdnUrl: String? = null

    @field:SerializedName("default_first_frame_cdn_url")
    var defaultFirstFrameCdnUrl: String? = null
        /**
         * Only reflective field writes, such as Gson's, can set this from outside the class.
         */
        private set

    @field:SerializedName("default_thumbnail_cdn_url")
    var defaultThumbnailCdnUrl: String? = null

    /**
     * Width and height arrive as strings, not numbers.
     */
    @field:SerializedName("width")
    var width: String? = null

    @field:SerializedName("height")
    var height: String? = null
}
