package com.renteto.feature.videocreator.model

import com.renteto.core.DiffItem
import java.io.Serializable

/**
 * One video of the device's media store as the album lists it; identity is the path alone.
 */
data class VideoAlbumInfo(
    val path: String,
    val duration: Long,
    val size: Long,
    val dateModified: Long
) : Serializable, DiffItem<VideoAlbumInfo> {
    override fun areItemsTheSame(newItem: VideoAlbumInfo): Boolean {
        return path == newItem.path
    }

    override fun areContentsTheSame(newItem: VideoAlbumInfo): Boolean {
        return this == newItem
    }
}
