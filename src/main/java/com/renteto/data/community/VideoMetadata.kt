/*
 * Holds one video's metadata as nullable Strings, numbers like fps included; Serializable for Java
 * object serialization.
 */
package com.renteto.data.community

import java.io.Serializable

data class VideoMetadata(
    val duration: String?,
    val default_thumbnail_cdn_url: String?,
    val default_video_cdn_url: String?,
    val fps: String?,
    val width: String?,
    val height: String?,
    val default_first_frame_cdn_url: String?,
    val transcodes: String?
) : Serializable
