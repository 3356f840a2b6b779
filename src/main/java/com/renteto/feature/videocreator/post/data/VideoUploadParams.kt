package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep
import wb.b_2

/**
 * thumbnailUploadParams is null when no thumbnail target is given. The video goes to url, sent
 * with contentType.
 */
@Keep
data class VideoUploadParams(
    @b_2("bucket") val bucket: String,
    @b_2("object") val obj: String, // named obj because object is a Kotlin keyword
    @b_2("presigned_url") val url: String,
    @b_2("content_type") val contentType: String,
    @b_2("vuid") val vuid: String,
    @b_2("thumbnail_upload_spec") val thumbnailUploadParams: ThumbnailUploadParams?
)
