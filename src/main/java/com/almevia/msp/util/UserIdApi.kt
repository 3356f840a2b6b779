/*
 * Retrofit endpoint that posts a UserIdRequest as JSON to /getId and suspends until the reply
 * arrives.
 */
package com.almevia.msp.util

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserIdApi {
    @Headers("Content-Type: application/json")
    @POST("/getId")
    suspend fun fetchUserId(@Body request: UserIdRequest): UserIdResponse
}
