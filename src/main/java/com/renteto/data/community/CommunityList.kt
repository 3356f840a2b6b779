/*
 * A page of community posts parsed by Gson, where the JSON "data" key fills documents, alongside
 * the paging offset, a more-results flag and hashtag details.
 */
package com.renteto.data.community

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class CommunityList(
    val code: Int,
    val cstart: Int,
    val has_more: Boolean,
    val hashtag_info: HashtagInfo?,
    @SerializedName("data")
    val documents: List<CommunityData>?
): Serializable
