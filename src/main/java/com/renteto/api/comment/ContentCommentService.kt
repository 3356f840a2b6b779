/*
 * Declares a Retrofit GET that clears a comment session by its id and emits the reply as a Flow.
 * The companion holds one shared instance built through ApiServiceFactory.
 */
package com.renteto.api.comment

import com.renteto.api.ApiResponse
import common.v1.Base
import app.coroutine.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentCommentService {

    @GET("interact/clear-comment-session")
    fun clearCommentSession(
        @Query("cmts_session_id") commentSessionId: String
    ): Flow<ApiResponse<Base.BaseResp>>

    companion object {
        @JvmStatic
        val service: ContentCommentService = ApiServiceFactory.createFlowService(ContentCommentService::class.java)
    }
}
