/*
 * Declares a Retrofit GET that loads engagement data for one doc id and emits the typed reply as a
 * Flow. The companion builds one shared service instance through ApiServiceFactory.
 */
package com.renteto.api.doc

import com.renteto.api.ApiResponse
import contents.v1.ContentEngagement
import app.coroutine.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentEngagementService {

    @GET("contents/content-engagement")
    fun getContentEngagement(
        @Query("docid") docId: String,
    ): Flow<ApiResponse<ContentEngagement.ContentEngagementResp>>

    companion object {
        @JvmStatic
        val service: ContentEngagementService = ApiServiceFactory.createFlowService(
            ContentEngagementService::class.java
        )
    }
}
