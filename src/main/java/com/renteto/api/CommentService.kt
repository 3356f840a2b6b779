package com.renteto.api

import app.coroutine.ApiServiceFactory
import com.renteto.data.comment.PreCheckCommentResult
import com.renteto.feature.videocreator.model.VoidResponse
import common.v1.Base
import interact.v1.CommentPermission
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Comment endpoints: pinComment is a suspend call of the plain service, the others are Flow calls
 * of protobufService (each request runs when its Flow is collected).
 */
interface CommentService {

    @POST("interact/pin-comment")
    suspend fun pinComment(
        @Query("docid") docId: String,
        @Query("comment_id") commentId: String,
        @Query("pin") isPinned: Boolean
    ): VoidResponse

    @GET("interact/pre-check-comment")
    fun preCheckComment(
        @Query("docid") docId: String?,
        @Query("comment") comment: String?
    ): Flow<ApiResponse<PreCheckCommentResult>>

    @GET("interact/get-comment-permission")
    fun getCommentPermission(
        @Query("profile_id") profileId: String?
    ): Flow<ApiResponse<CommentPermission.CommentPermissionResp>>

    @POST("interact/delete-comment")
    fun deleteComment(
        @Query("comment_id") commentId: String,
        @Query("docid") docId: String,
        @Query("reply_id") replyId: String?,
        @Query("from_mp_author") fromMpAuthor: Boolean
    ): Flow<ApiResponse<Base.BaseResp>>

    @GET("interact/like-comment")
    fun likeComment(
        @Query("comment_id") commentId: String,
        @Query("check_is_from_author") checkIsFromAuthor: Boolean,
        @Query("docid") docId: String?,
        @Query("prev_state") preState: String?
    ): Flow<ApiResponse<Base.BaseResp>>

    @GET("interact/dislike-comment")
    fun dislikeComment(
        @Query("comment_id") commentId: String,
        @Query("prev_state") preState: String?
    ): Flow<ApiResponse<Base.BaseResp>>

    /**
     * reason is the URL-encoded JSON list of convertReportToReason, sent as it is.
     */
    @POST("interact/report-comment")
    fun reportComment(
        @Query("comment_id") commentId: String,
        @Query(value = "reason", encoded = true) reason: String?
    ): Flow<ApiResponse<Base.BaseResp>>

    companion object {
        @JvmStatic
        val service: CommentService = ApiServiceFactory.createService(CommentService::class.java)

        @JvmStatic
        val protobufService: CommentService = ApiServiceFactory.createFlowService(CommentService::class.java)
    }
}
