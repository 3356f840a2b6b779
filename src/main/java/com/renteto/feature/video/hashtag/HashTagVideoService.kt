package com.renteto.feature.video.hashtag

import app.coroutine.ApiServiceFactory
import http.Endpoint
import http.RequestParams

interface HashTagVideoService {
    @Endpoint("ugc/news-list-for-hashtag")
    suspend fun getVideoListForHashTag(
        @RequestParams params: MutableMap<String, String>
    ): HashTagWithVideoList

    companion object {
        /**
         * One shared instance created when the companion is first used.
         */
        val service: HashTagVideoService =
            ApiServiceFactory.createService(HashTagVideoService::class.java, null)
    }
}
