package com.renteto.api.doc

import app.coroutine.ApiServiceFactory
import http.Endpoint
import network.RequestParam
import com.renteto.api.ApiResponse
import interact.v1.Thumb
import kotlinx.coroutines.flow.Flow

/**
 * Flow-based thumbs-up call built once from the annotated endpoint.
 */
interface ThumbUpService {
    @Endpoint("interact/thumbs-up")
    fun thumbUp(@RequestParam("docid") docId: String): Flow<ApiResponse<Thumb.ThumbResp>>

    companion object {
        // Created once when the companion loads and shared by every caller.
        private val service: ThumbUpService = ApiServiceFactory.createFlowService(ThumbUpService::class.java)

        @JvmStatic
        fun getService() = service
    }
}
