/*
 * Declares Retrofit endpoints for events, interaction and config whose responses are protobuf
 * messages wrapped in ApiResponse and delivered as Kotlin Flows, not through suspend functions.
 * Callers reach them through the one companion `service`.
 */
package com.renteto.api

import app.coroutine.ApiServiceFactory
import common.v1.Base
import contents.v1.DiversionConfigs
import events.v1.Events
import interact.v1.FeedbackMenu
import interact.v1.Thumb
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NBProtobufService {

    @GET("events/category-list")
    fun fetchCategory(): Flow<ApiResponse<Events.EventsCategoryListResp>>

    @GET("events/list")
    fun fetchEventList(
        @Query("zip") zip: String?,
        @Query("offset") offset: String?,
        @Query("count") count: Int,
        @Query("tab") tab: String?,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long,
        @Query("price") price: String?,
        @Query("category") category: String?
    ): Flow<ApiResponse<Events.EventsListResp>>

    @GET("events/popular-events")
    fun fetchPopularEventList(@Query("zip") zip: String?): Flow<ApiResponse<Events.PopularEventsResp>>

    @GET("events/detail")
    fun fetchLocalEventDetail(
        @Query("id") id: String?
    ): Flow<ApiResponse<Events.EventsDetailResp>>

    @POST("events/add-calendar")
    fun addCalendar(@Query("id") id: String?): Flow<ApiResponse<Events.EventsAddCalendarResp>>

    @GET("interact/get-feedback-menu")
    fun getFeedbackMenu(): Flow<ApiResponse<FeedbackMenu.FeedbackMenuResp>>

    @POST("interact/add-emoji")
    fun addEmoji(
        @Query("docid") docId: String,
        @Query("emoji_id") emojiId: String
    ): Flow<ApiResponse<Base.BaseResp>>

    @POST("interact/cancel-emoji")
    fun cancelEmoji(
        @Query("docid") docId: String,
        @Query("emoji_id") emojiId: String
    ): Flow<ApiResponse<Base.BaseResp>>

    @GET("interact/thumbs-up")
    fun thumbUp(
        @Query("docid") docId: String,
        @Query("prev_state") prev: String?
    ): Flow<ApiResponse<Thumb.ThumbResp>>

    @GET("interact/thumbs-down")
    fun thumbDown(
        @Query("docid") docId: String,
        @Query("prev_state") prev: String?
    ): Flow<ApiResponse<Thumb.ThumbResp>>

    @GET("config/diversion-configs")
    fun getDiversionConfigs(): Flow<ApiResponse<DiversionConfigs.DiversionConfigsResp>>

    companion object {
        @JvmStatic
        val service = ApiServiceFactory.createFlowService(NBProtobufService::class.java)
    }
}
