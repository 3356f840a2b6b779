package com.renteto.feature.video.api.bean

import com.renteto.data.News

import java.io.Serializable

import serialization.DeserializeWith

/**
 * Parsed by VideoListDeserializer, which reads the "result" array rather than the field names.
 */
@DeserializeWith(VideoListDeserializer::class)
data class VideoList(var videos: List<News>) : Serializable
