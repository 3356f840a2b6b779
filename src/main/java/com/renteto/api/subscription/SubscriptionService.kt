/*
 * Declares the Retrofit endpoints for free and paid media subscriptions and for the subscription
 * email. Every method returns a Flow of ApiResponse around a protobuf reply, and the list calls
 * page with a count and a cursor. The companion holds two instances of the interface, each built
 * by a different factory call.
 */
package com.renteto.api.subscription

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.renteto.api.ApiResponse
import app.coroutine.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import subscription.v1.FreeSubscription
import subscription.v1.PaidSubscription

interface SubscriptionService {

    companion object {
        @JvmStatic
        val service: SubscriptionService = ApiServiceFactory.createFlowService(SubscriptionService::class.java)

        /**
         * Second instance, made by createService with a null second argument; it exposes the same
         * methods as service.
         */
        @JvmStatic
        val serviceForJson: SubscriptionService = ApiServiceFactory.createService(SubscriptionService::class.java, null);
    }

    @GET("subscription/get-subscribe-email")
    fun getSubscribeEmail(): Flow<ApiResponse<FreeSubscription.GetSubscriptionEmailResp>>

    @POST("subscription/set-subscribe-email")
    fun setSubscribeEmail(@Query("email") email: String): Flow<ApiResponse<FreeSubscription.SetSubscriptionEmailResp>>

    @POST("subscription/free-subscribe")
    fun freeSubscribe(@Query("media_id") mediaId: String): Flow<ApiResponse<FreeSubscription.FreeSubscribeResp>>

    @POST("subscription/free-unsubscribe")
    fun freeUnsubscribe(@Query("media_id") mediaId: String): Flow<ApiResponse<FreeSubscription.FreeUnSubscribeResp>>

    /**
     * Kotlin callers get a count of 10 by default, though Retrofit never sees these defaults; when
     * the cursor is null it is left out of the URL.
     */
    @GET("subscription/free-subscribe-list")
    fun getFreeSubscribeList(
        @Query("count") count: Int = 10,
        @Query("cursor") cursor: String? = null
    ): Flow<ApiResponse<FreeSubscription.FreeSubscribeListResp>>

    @GET("subscription/free-subscribers")
    fun getMediaFreeSubscribes(
        @Query("media_id") mediaId: String,
        @Query("count") count: Int = 10,
        @Query("cursor") cursor: String? = null
    ): Flow<ApiResponse<FreeSubscription.FreeSubscribersResp>>

    @GET("subscription/paid-subscribers")
    fun getMediaPaidSubscribes(
        @Query("media_id") mediaId: String,
        @Query("count") count: Int = 10,
        @Query("cursor") cursor: String? = null
    ): Flow<ApiResponse<PaidSubscription.PaidSubscribersResp>>

    /**
     * All four values are non-null and go out as query parameters of a POST with no body.
     */
    @POST("subscription/android-paid-subscribe")
    fun paidSubscribe(
        @Query("media_id") mediaId: String,
        @Query("package_name") packageName: String,
        @Query("subscription_id") subscriptionId: String,
        @Query("purchase_token") purchaseToken: String
    ): Flow<ApiResponse<PaidSubscription.PaidSubscribeResp>>

    @GET("subscription/paid-subscribe-list")
    fun getPaidSubscribeList(
        @Query("count") count: Int = 10,
        @Query("cursor") cursor: String? = null
    ): Flow<ApiResponse<PaidSubscription.PaidSubscribeListResp>>
}
