/*
 * Gson maps a response's status, code and data payload onto this type.
 */
package com.renteto.feature.minidrama.data

import com.google.gson.annotations.SerializedName

data class DramaResponse(
    @SerializedName("status") val status: String,
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: DramaData,
)
