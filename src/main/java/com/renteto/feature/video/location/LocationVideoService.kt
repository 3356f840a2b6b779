/*
 * Declares the Retrofit GET endpoint that returns videos for a place, with its query parameters
 * taken from a map. A single shared instance is built through ApiServiceFactory.
 */
package com.renteto.feature.video.location

import app.coroutine.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LocationVideoService {
    @JvmSuppressWildcards
    @GET("ugc/news-list-for-place")
    suspend fun getVideoListForLocation(@QueryMap params: Map<String, String>): LocationWithVideoList?

    companion object {
        val service: LocationVideoService = ApiServiceFactory.createService(LocationVideoService::class.java, null)
    }
}
