/*
 * Retrofit declarations for the community endpoints. Suspend methods return the parsed body
 * directly, while the Flow methods return protobuf responses wrapped in ApiResponse. The companion
 * builds two instances from ApiServiceFactory: service with createService and protobufService with
 * createFlowService. The repository calls the suspend methods through service.
 */
package com.renteto.data.community

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.renteto.api.ApiResponse

import common.v1.Base

import contents.v1.GrowthCardOuterClass
import contents.v1.HashtagSuggestions
import contents.v1.PostConfigOuterClass

import app.coroutine.ApiServiceFactory

import kotlinx.coroutines.flow.Flow

interface CommunityService {
    @GET("community/content")
    suspend fun getCommunityDetail(@Query("docid") docId: String): CommunityDetail

    /**
     * Retrofit leaves null refer_docid or posted_docid values out of the request.
     */
    @GET("community/feed")
    suspend fun getCommunityList(
        @Query("zip") zip: String,
        @Query("source") source: String,
        @Query("refer_docid") referDocId: String? = null,
        @Query("posted_docid") forceDocId: String? = null,
        @Query("cstart") start: Int,
        @Query("cend") end: Int,
    ): CommunityList

    @GET("community/d2d")
    suspend fun getD2DCommunityList(
        @Query("docid") docId: String,
        @Query("cstart") start: Int,
        @Query("cend") end: Int,
        @Query("style") style: String? = null
    ): CommunityList

    @GET("community/hashtag")
    suspend fun getHashtagCommunityList(
        @Query("hashtag") hashtag: String,
        @Query("cstart") start: Int,
        @Query("cend") end: Int,
    ): CommunityList

    /**
     * The Kotlin parameter hashtag is sent under the content query key.
     */
    @GET("community/hashtag-suggestions")
    fun getSuggestionHashtag(
        @Query("query") query: String?,
        @Query("title") title: String? = null,
        @Query("content") hashtag: String? = null
    ): Flow<ApiResponse<HashtagSuggestions.HashtagSuggestionsResp>>

    /**
     * Sends card_type as a URL query parameter; the POST carries no body.
     */
    @POST("community/ack-growth-card")
    fun ackGrowthCard(@Query("card_type") cardType: String) : Flow<ApiResponse<Base.BaseResp>>

    @GET("community/growth-card")
    fun getGrowthCard(@Query("card_types") cardType: String? = null): Flow<ApiResponse<GrowthCardOuterClass.GrowCardResp>>

    @GET("community/post-config")
    fun getCommunityPostConfig(): Flow<ApiResponse<PostConfigOuterClass.PostConfigResp>>

    /**
     * Both instances are built when the companion is first initialized and are reused for every
     * call.
     */
    companion object {
        @JvmStatic
        val service: CommunityService =
            ApiServiceFactory.createService(CommunityService::class.java, null)
        @JvmStatic
        val protobufService: CommunityService =
            ApiServiceFactory.createFlowService(CommunityService::class.java)
    }
}
