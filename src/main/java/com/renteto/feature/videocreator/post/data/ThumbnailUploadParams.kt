package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings are the wire key names; Kotlin property names can change freely. Upload this
 * file to presignedUrl; thumbnailUrl may be null.
 */
@Keep
data class ThumbnailUploadParams(
    @SerializedName("bucket") val bucket: String,
    @SerializedName("object") val obj: String, // named obj because object is a Kotlin keyword
    @SerializedName("presigned_url") val presignedUrl: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("vuid") val vuid: String
)
