/*
 * A Serializable list of News that Gson builds through VideoListDeserializer instead of by field
 * mapping.
 */
package com.renteto.feature.video.api.bean

import com.renteto.data.News

import java.io.Serializable

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(VideoListDeserializer::class)
data class VideoList(var videos: List<News>) : Serializable
