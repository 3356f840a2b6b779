/*
 * Bundles a video's duration, pixel size, MIME type and extension as one serializable value.
 */
package com.renteto.feature.videocreator.model

import java.io.Serializable

data class VideoMetadata(val duration: Long, val width: Int, val height: Int, val mimeType: String, val extension: String) : Serializable
