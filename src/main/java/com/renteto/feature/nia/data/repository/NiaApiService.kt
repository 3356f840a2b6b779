package com.renteto.feature.nia.data.repository

import app.coroutine.ApiServiceFactory
import com.renteto.feature.nia.data.AssistantOptionsResponse
import com.renteto.feature.nia.data.LocationResult
import com.renteto.feature.nia.data.NiaSurvey
import com.renteto.feature.nia.data.NiaSurveyBody
import com.renteto.feature.nia.data.TopicReactionsResponse
import com.renteto.feature.nia.data.TopicRelatedDocsResponse
import com.renteto.feature.nia.data.TopicResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The assistant's calls to the app's API server: its options for a page, topic pages, location
 * hints and the survey.
 */
interface NiaApiService {
    @GET("assistant/options")
    suspend fun getNiaOptions(
        @Query("source") source: String?,
        @Query("from") from: String? = null,
        @Query("is_action") isAction: Boolean = false,
        @Query("docid") docId: String? = null,
    ): AssistantOptionsResponse

    @GET("assistant/topic")
    suspend fun getTopicContent(@Query("topic_id") topicId: String): TopicResponse

    @GET("assistant/topic/related-docs")
    suspend fun getTopicRelatedDocs(@Query("topic_id") topicId: String): TopicRelatedDocsResponse

    @GET("assistant/topic/comments")
    suspend fun getTopicComments(
        @Query("topic_id") topicId: String,
        @Query("request_id") requestId: String,
    ): TopicReactionsResponse

    @GET("assistant/location-hints")
    suspend fun getHintLocations(@Query("input") input: String): LocationResult

    /** The survey waiting for this user; its surveyId is empty when there is none. */
    @GET("assistant/survey")
    suspend fun getSurvey(@Query("user_id") userId: String): NiaSurvey

    @POST("assistant/survey")
    suspend fun submitSurvey(@Body body: NiaSurveyBody)

    companion object {
        private val service: NiaApiService = ApiServiceFactory.createService(NiaApiService::class.java, null)

        @JvmStatic
        fun getService() = service
    }
}
