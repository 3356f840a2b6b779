/*
 * Describes a place attached to a video and tells list diffing how to match entries by id and
 * compare all their fields.
 */
package com.renteto.feature.videocreator.location.data

import androidx.annotation.Keep
import com.renteto.core.DiffItem
import java.io.Serializable

@Keep
data class VideoLocation(
    val name: String,
    val id: String? = null,
    val address: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val type: String = "place_id",
    val splitAddress: List<String>? = null,
) : Serializable, DiffItem<VideoLocation> {
    /**
     * Entries whose ids are both null count as the same item.
     */
    override fun areItemsTheSame(newItem: VideoLocation) = id == newItem.id

    override fun areContentsTheSame(newItem: VideoLocation) = equals(newItem)
}
