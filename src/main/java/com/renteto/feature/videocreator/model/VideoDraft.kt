/*
 * Collects the mutable state of one video draft, including its clips, processed result, cover,
 * title, location and id, so it can be serialized as one object.
 */
package com.renteto.feature.videocreator.model

import androidx.annotation.Keep
import com.renteto.feature.videocreator.location.data.VideoLocation
import java.io.File
import java.io.Serializable

@Keep
data class VideoDraft(
    var clips: List<VideoClip> = emptyList(),
    var processed: VideoClip? = null,
    var cover: File? = null,
    var title: String = "",
    var location: VideoLocation? = null,
    var id: String? = null,
) : Serializable
