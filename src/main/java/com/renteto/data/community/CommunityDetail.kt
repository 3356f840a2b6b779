/*
 * Gson maps a response code and a nullable CommunityData list onto this Serializable wrapper.
 */
package com.renteto.data.community

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class CommunityDetail(
    @SerializedName("code")
    val code: Int,
    @SerializedName("documents")
    val documents: List<CommunityData>?
) : Serializable
