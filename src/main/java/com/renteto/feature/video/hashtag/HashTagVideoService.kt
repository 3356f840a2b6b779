/*
 * Suspending GET that fetches a hashtag's videos, with every query parameter coming from the map;
 * the companion builds one shared instance through ApiServiceFactory.
 */
package com.renteto.feature.video.hashtag

import app.coroutine.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HashTagVideoService {
    @GET("ugc/news-list-for-hashtag")
    suspend fun getVideoListForHashTag(
        @QueryMap params: MutableMap<String, String>
    ): HashTagWithVideoList

    companion object {
        val service: HashTagVideoService =
            ApiServiceFactory.createService(HashTagVideoService::class.java, null)
    }
}
