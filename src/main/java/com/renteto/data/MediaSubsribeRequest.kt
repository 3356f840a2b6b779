package com.renteto.data

import com.google.gson.annotations.SerializedName

/**
 * Serialized with the "media_id" and "email" keys through the SerializedName annotation.
 */
data class MediaSubsribeRequest(@SerializedName("media_id") val id: String, @SerializedName("email") val email: String)
