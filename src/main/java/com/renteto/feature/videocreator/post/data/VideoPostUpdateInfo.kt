/*
 * Carries the editable fields of a video post update, each optional and null by default.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class VideoPostUpdateInfo(
    var post_id: Int? = null,
    var location: String? = null,
    var location_raw: String? = null,
    var title: String? = null,
    var doc_id: String? = null
)
