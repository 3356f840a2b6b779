/*
 * Declares the Retrofit endpoints used for video feeds, dramas, the prompt hub and campaigns, all
 * as suspend functions. A single shared instance is built by ApiServiceFactory. Both video-list
 * calls send a cstart/cend range and add screen-size and supported-type headers, whose defaults
 * are read from VideoUtils on every call. The prompt hub and campaign calls pass whatever query
 * map the caller builds.
 */
package com.renteto.feature.video.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.api.bean.VideoList
import com.renteto.feature.video.api.bean.VideoPromptDetail
import com.renteto.feature.videocreator.prompthub.VideoPromptList

import app.coroutine.ApiServiceFactory

interface VideoService {

    companion object {
        @JvmStatic
        val service: VideoService = ApiServiceFactory.createService(VideoService::class.java, null)
    }

    /**
     * The type is placed into the path, so "abc" requests contents/get-video-abc.
     */
    @GET("contents/get-video-{type}")
    suspend fun getVideoList(
        @Path("type") type: String,
        @Query("cstart") start: Int,
        @Query("cend") end: Int,
        @Query("zip") zip: String,
        @Query("client_history") clientHistory: String,
        @Header("Screen-Width") width: Int = VideoUtils.screenWidth,
        @Header("Screen-Height") height: Int = VideoUtils.screenHeight,
        @Header("Sp-Video-Types") videoTypes: String = VideoUtils.getSupportedTypes()
    ): VideoList?

    @GET("contents/get-video-drama")
    suspend fun getDramaVideoList(
        @Query("drama_id") dramaId: String,
        @Query("cstart") start: Int,
        @Query("cend") end: Int,
        @Query("zip") zip: String,
        @Query("client_history") clientHistory: String,
        @Header("Screen-Width") width: Int = VideoUtils.screenWidth,
        @Header("Screen-Height") height: Int = VideoUtils.screenHeight,
        @Header("Sp-Video-Types") videoTypes: String = VideoUtils.getSupportedTypes()
    ): VideoList?

    @GET("ugccamp/get-prompt-hub")
    suspend fun getPromptHubList(
        @QueryMap map: Map<String, String>
    ): VideoPromptList

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("ugccamp/get-campaign-by-id")
    suspend fun getCampaignById(@QueryMap map: Map<String, String>): VideoPromptDetail
}
