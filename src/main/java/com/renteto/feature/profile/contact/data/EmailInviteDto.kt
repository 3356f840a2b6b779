package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * email_info is a JsonObject, left untyped so its fields pass through unchanged.
 */
@Keep
data class EmailInviteDto(
    @SerializedName("msg_header") val msg_header: String,
    @SerializedName("hash") val hash: String,
    @SerializedName("to_email") val to_email: String,
    @SerializedName("email_info") val email_info: JsonObject
)
