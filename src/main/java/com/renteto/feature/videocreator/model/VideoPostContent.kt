/*
 * Carries a video post's optional ID, title, location, cover URL and document ID as one
 * serializable value, with every field defaulting to null and only title and location
 * reassignable.
 */
package com.renteto.feature.videocreator.model

import androidx.annotation.Keep

import com.renteto.feature.videocreator.location.data.VideoLocation

import java.io.Serializable

@Keep
data class VideoPostContent(
        val postId: Int? = null,
        var title: String? = null,
        var location: VideoLocation? = null,
        val coverUrl: String? = null,
        val docId: String? = null,
) : Serializable
