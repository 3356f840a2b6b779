/*
 * Retrofit interface for the thumbs-up call, returned as a Flow. The companion builds one shared
 * instance when it is first loaded.
 */
package com.renteto.api.doc

import app.coroutine.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.Query
import com.renteto.api.ApiResponse
import interact.v1.Thumb
import kotlinx.coroutines.flow.Flow

interface ThumbUpService {
    @GET("interact/thumbs-up")
    fun thumbUp(@Query("docid") docId: String): Flow<ApiResponse<Thumb.ThumbResp>>

    companion object {
        private val service: ThumbUpService = ApiServiceFactory.createFlowService(ThumbUpService::class.java)

        // JvmStatic lets Java call this without going through Companion.
        @JvmStatic
        fun getService() = service
    }
}
