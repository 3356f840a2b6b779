/*
 * Holds a video's media settings and upload statuses, which Gson fills from snake_case keys;
 * missing numeric keys leave their fields at zero.
 */
package com.renteto.feature.videocreator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MediaInfo() {
    @SerializedName("media_id")
    var mediaId: String? = null

    @SerializedName("max_video_duration")
    var maxVideoDuration = 0

    @SerializedName("upload_short_post_status")
    var uploadShortPostStatus = 0

    @SerializedName("upload_video_status")
    var uploadVideoStatus = 0
}
