package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep
import wb.b_2

/**
 * The b_2 strings are the wire key names; Kotlin property names can change freely. Upload this
 * file to presignedUrl; thumbnailUrl may be null.
 */
@Keep
data class ThumbnailUploadParams(
    @b_2("bucket") val bucket: String,
    @b_2("object") val obj: String, // named obj because object is a Kotlin keyword
    @b_2("presigned_url") val presignedUrl: String,
    @b_2("thumbnail_url") val thumbnailUrl: String?,
    @b_2("content_type") val contentType: String,
    @b_2("vuid") val vuid: String
)
