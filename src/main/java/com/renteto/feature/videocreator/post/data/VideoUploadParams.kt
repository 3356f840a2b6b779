/*
 * Describes a video upload: bucket, object key, presigned URL, content type and vuid, with
 * optional nested thumbnail upload details.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property url holds the JSON key presigned_url, and thumbnailUploadParams is nullable.
 */
@Keep
data class VideoUploadParams(
    @SerializedName("bucket") val bucket: String,
    @SerializedName("object") val obj: String, // named obj because object is a Kotlin keyword
    @SerializedName("presigned_url") val url: String,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("vuid") val vuid: String,
    @SerializedName("thumbnail_upload_spec") val thumbnailUploadParams: ThumbnailUploadParams?
)
