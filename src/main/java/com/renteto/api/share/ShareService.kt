/*
 * Declares the Retrofit endpoints for getting a document's share link and for reporting a share.
 * Each returns a Flow of ApiResponse wrapping a protobuf reply, and callers reach both through the
 * one instance held in the companion.
 */
package com.renteto.api.share

import retrofit2.http.GET
import retrofit2.http.Query
import com.renteto.api.ApiResponse
import common.v1.Base
import interact.v1.ShareUrls
import app.coroutine.ApiServiceFactory
import kotlinx.coroutines.flow.Flow

interface ShareService {

    companion object {
        @JvmStatic
        val protobufService: ShareService = ApiServiceFactory.createFlowService(ShareService::class.java)
    }

    @GET("interact/get-share-url")
    fun getShareUrl(
        @Query("docid") docId: String?,
        @Query("src") src: String? = null,
        @Query("comment_id") commentId: String? = null,
        @Query("reply_id") replyId: String? = null,
        @Query("appendix") appendix: String? = null
    ): Flow<ApiResponse<ShareUrls.ShareUrlResp>>

    @GET("interact/share-doc")
    fun shareDoc(
        @Query("docid") docId: String,
        @Query("src") src: String? = null,
        @Query("comment_id") commentId: String? = null,
        @Query("reply_id") replyId: String? = null,
        @Query("target") target: String? = null
    ): Flow<ApiResponse<Base.BaseResp>>
}
