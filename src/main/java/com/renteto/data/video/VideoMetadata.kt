package com.renteto.data.video

import androidx.annotation.Keep
import wb.b_2
import java.io.Serializable

@Keep
class VideoMetadata : Serializable {

    /**
     * The annotation carries the wire key, so renaming the property leaves the key unchanged.
     */
    @field:b_2("default_video_cdn_url")
    var defaultVideoCdnUrl: String? = null

    @field:b_2("default_first_frame_cdn_url")
    var defaultFirstFrameCdnUrl: String? = null
        private set

    @field:b_2("default_thumbnail_cdn_url")
    var defaultThumbnailCdnUrl: String? = null

    /**
     * Width and height arrive as strings and need parsing before any arithmetic.
     */
    @field:b_2("width")
    var width: String? = null

    @field:b_2("height")
    var height: String? = null
}
