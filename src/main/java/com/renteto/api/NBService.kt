/*
 * Declares the suspend-based Retrofit endpoints for newsletters, feedback, profiles, UGC videos,
 * tabs, history, reactions, hashtags and GIF lookup. Each call returns a plain model, or nothing,
 * instead of a Flow, so callers run it inside a coroutine and catch failures as exceptions. All
 * callers go through the single companion `service` built by ApiServiceFactory. Nullable query
 * parameters are left out of the URL when null, which lets one method serve both first-page and
 * follow-up requests.
 */
package com.renteto.api

import app.coroutine.ApiServiceFactory
import com.renteto.data.MediaSubscriberStatus
import com.renteto.data.MediaSubsribeRequest
import com.renteto.data.location.LocationMgr
import com.renteto.data.settings.BlockedUserResult
import com.renteto.data.video.GetOnboardingSlidesResult
import com.renteto.feature.comment.data.GetDocHashtagsResponse
import com.renteto.feature.comment.data.GetHashtagPrefixResponse
import com.renteto.feature.home.tab.channel.more.TabsEditPage
import com.renteto.feature.home.tab.inbox.message.followerlist.InboxFollowerList
import com.renteto.feature.newslist.dislike.data.FeedbackSubmitRequest
import com.renteto.feature.newslist.dislike.data.GetFeedbackMenuResult
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.v1.GetHistoryResult
import com.renteto.feature.profile.v1.GetReactionResult
import com.renteto.feature.videocreator.image.gif.GifCategoryResponse
import com.renteto.feature.videocreator.image.gif.GifSearchResponse
import com.renteto.feature.videocreator.model.MediaInfo
import com.renteto.feature.videocreator.model.VoidResponse
import com.renteto.feature.videocreator.videomanagement.list.UgcVideoListResult
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NBService {
    @POST("newsletter/subscribe-publisher-newsletter")
    suspend fun subscribePublisherNewsletter(
        @Body request: MediaSubsribeRequest,
    ): VoidResponse

    @POST("interact/negative-feedback-v2")
    suspend fun submitDocFeedback(
        @Query("docid") docId: String,
        @Body request: FeedbackSubmitRequest
    ): VoidResponse

    @GET("interact/get-feedback-menu")
    suspend fun getFeedbackMenu(): GetFeedbackMenuResult

    @GET
    suspend fun getGifCategories(
        @Url url: String,
        @QueryMap map: Map<String, String>
    ): GifCategoryResponse

    @GET
    suspend fun getGifSearchList(
        @Url url: String,
        @QueryMap map: Map<String, String>
    ): GifSearchResponse

    @GET("newsletter/check-subbox-status")
    suspend fun checkSubboxStatus(@Query("media_id") mediaId: String): MediaSubscriberStatus

    /**
     * mediaId, profile_id and abi_card_close_ts are omitted when null; type is always sent.
     */
    @GET("social/get-profile-by-type")
    suspend fun getProfileByType(
        @Query("mediaId") mediaId: String?,
        @Query("profile_id") profileId: String?,
        @Query("abi_card_close_ts") abiCardCloseTs: Long?,
        @Query("type") type: String,
    ): UnifiedProfileResult

    @GET("social/get-profile-by-type-more-docs")
    suspend fun getProfileMoreDocs(
        @Query("mediaId") mediaId: String,
        @Query("type") type: String,
        @Query("size") size: Int,
        @Query("offset") offset: Int,
    ): UnifiedProfileResult

    @GET("ugcvideo/add-upload-video-permission")
    suspend fun addUploadVideoPermission(): MediaInfo

    @GET("ugcvideo/get-onboarding-slides")
    suspend fun getOnBoardingSlides(): GetOnboardingSlidesResult

    @GET("ugcvideo/get-ugc-user-profile")
    suspend fun getUgcProfileInfo(): UnifiedProfileResult

    /**
     * All four paging parameters are non-null, so every request carries offset, size, last_doc_id
     * and ctype.
     */
    @GET("ugcvideo/get-my-ugc-video-list")
    suspend fun getUgcVideoList(
        @Query("offset") offset: Int,
        @Query("size") size: Int,
        @Query("last_doc_id") lastDocId: String,
        @Query("ctype") cType: String,
    ): UgcVideoListResult

    @GET("profile/block/list")
    suspend fun getBlockedUsersList(@Query("count") count: Int, @Query("offset") offset: Int): BlockedUserResult

    /**
     * These are Kotlin default arguments evaluated at each call. zipcode therefore reflects the
     * location known at call time, and it is dropped from the query when there is no location or
     * postal code. The result comes back as a String for the caller to parse.
     */
    @GET("contents/article-related-short-post")
    suspend fun getRelatedShortPost(
        @Query("docid") docId: String,
        @Query("cstart") cstart: Int = 0,
        @Query("cend") cend: Int = 10,
        @Query("zipcode") zipcode: String? = LocationMgr.getInstance().currentLocation?.postalCode,
        @Query("page_type") pageType: String = "v_normal",
    ): String

    @GET("user/get-tab-info-v2")
    suspend fun getTabInfo(): TabsEditPage

    /**
     * Sends both values as form fields. The function returns Unit, so a caller learns of a failed
     * request only through a thrown exception.
     */
    @FormUrlEncoded
    @POST("user/set-tab-list-v2")
    suspend fun setTabList(
        @Field("selected") selected: String,
        @Field("deleted") deleted: String
    )

    /**
     * Cursor paging: a null cursor is left out of the query.
     */
    @GET("social/get-media-followers")
    suspend fun getInboxFollowerList(
        @Query("mediaId") mediaId: String,
        @Query("count") count: Int,
        @Query("cursor") cursor: String?
    ): InboxFollowerList

    @GET("history/list")
    suspend fun getHistoryList(
        @Query("cursor") cursor: String?,
        @Query("count") count: Int?
    ): GetHistoryResult

    /**
     * Any null argument here is omitted, so callers can pass only media_id or only profile_id.
     */
    @GET("profile/reaction")
    suspend fun getReactionList(
        @Query("media_id") mediaId: String?,
        @Query("profile_id") profileId: String?,
        @Query("cursor") cursor: String?,
        @Query("count") count: Int?
    ): GetReactionResult

    @GET("web/search-prefix-hashtag")
    suspend fun getHashtagPrefix(
        @Query("prefix") prefix: String,
    ): GetHashtagPrefixResponse

    @GET("web/get-doc-topic")
    suspend fun getDocHashtags(
        @Query("doc_id") docId: String,
    ): GetDocHashtagsResponse

    /**
     * Sent as a form-encoded field, so the integer travels as text in the request body.
     */
    @FormUrlEncoded
    @POST("profile/set-location-privacy")
    suspend fun setLocationPrivacy(@Field("location_privacy") locationPrivacy: Int): VoidResponse

    companion object {
        /**
         * Created once with createService and a null second argument. Unlike NBProtobufService,
         * results are plain models rather than Flows.
         */
        @JvmStatic
        val service = ApiServiceFactory.createService(NBService::class.java, null)
    }
}
