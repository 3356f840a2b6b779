/*
 * Declares the Retrofit endpoints for UGC posts. They cover JSON-body POSTs for creating, editing
 * and link extraction, a multipart image upload, and offset/count GET feeds. Paths are relative,
 * so they resolve against the base URL that ApiServiceFactory gives the service.
 * getRelatedShortPost sends page_type v_normal unless the caller passes another value.
 */
package com.renteto.feature.videocreator.post.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import okhttp3.MultipartBody

interface UGCPostService {

    /**
     * Creation and the community-post edit share UGCPostBody and differ only in path; the
     * short-post edit uses ShortPostUpdateInfo instead.
     */
    @POST("ugcpost/add-ugc-short-post-submission")
    suspend fun createPost(@Body body: UGCPostBody): UGCPostResult?

    @Multipart
    @POST("ugc/ugc-upload")
    suspend fun uploadImage(@Part image: MultipartBody.Part): UploadImageResult

    /**
     * uploadImage returns a non-null type while these JSON calls are nullable, so only these can
     * return a null body to the caller.
     */
    @POST("ugcvideo/link-sharing-extract")
    suspend fun extractLinkSharing(@Body body: UGCLinkExtractRequest): UGCLinkExtractResult?

    //  分页
    @GET("contents/get-short-post-list")
    suspend fun getShortPostList(
        @Query("offset") offset: Int,
        @Query("count") count: Int,
    ): UGCShortPostFeed?

    //  分页
    @GET("contents/get-short-post-following")
    suspend fun getShortPostFollowing(
        @Query("offset") offset: Int,
        @Query("count") count: Int,
    ): UGCShortPostFeed?

    @GET("contents/related-short-post")
    suspend fun getRelatedShortPost(
        @Query("docid") docid: String,
        @Query("zip") zip: String?,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("page_type") pageType: String = "v_normal",
    ): UGCShortPostRelated?

    @POST("ugcvideo/edit-short-post")
    suspend fun editShortPost(@Body shortPostUpdateInfo: ShortPostUpdateInfo): UGCPostResult?

    @POST("ugcpost/edit-com-post")
    suspend fun editCommunityPost(@Body body: UGCPostBody): UGCPostResult?

}
