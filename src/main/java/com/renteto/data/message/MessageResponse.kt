/*
 * Serializable response holding a code, optional status and message, and a nullable TempMessage
 * list.
 */
package com.renteto.data.message

import androidx.annotation.Keep
import com.renteto.feature.home.tab.inbox.message.TempMessage
import java.io.Serializable

@Keep
data class MessageResponse(
    val code: Int,
    val status: String?,
    val message: String?,
    val messages: List<TempMessage>?
) : Serializable
