/*
 * Declares two Retrofit endpoints for messages and builds the interface in two forms. service
 * comes from the flow-based factory and fits the unread count, which returns a Flow.
 * serviceForJson comes from createService with a null second argument.
 */
package com.renteto.api.message

import retrofit2.http.GET
import retrofit2.http.Query

import com.renteto.api.ApiResponse
import com.renteto.data.message.MessageResponse

import interact.v1.Message

import app.coroutine.ApiServiceFactory

import kotlinx.coroutines.flow.Flow

interface MessageService {

    @GET("message/get-unread-message-count")
    fun getUnreadMessageCount(): Flow<ApiResponse<Message.UnreadMessageCountResp>>

    @GET("message/get-message-by-tab")
    suspend fun getMessageByTab(@Query("tab") tab: String, @Query("last_msg_id") lastMsgId: String?, @Query("source") source: String?): MessageResponse

    companion object {
        @JvmStatic
        val service: MessageService = ApiServiceFactory.createFlowService(MessageService::class.java)
        @JvmStatic
        val serviceForJson: MessageService = ApiServiceFactory.createService(MessageService::class.java, null)
    }
}
