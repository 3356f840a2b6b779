/*
 * Search-list outcome, either a Gson-parsed Success whose fields are all nullable or the
 * NetworkError singleton; being sealed, it lets a when cover both.
 */
package com.renteto.feature.search.magic.model

import com.renteto.data.News

import com.google.gson.annotations.SerializedName

sealed class SearchListResponse {

    data class Success(
        @SerializedName("impid")
        val impid: String?,

        @SerializedName("offset")
        val offset: Int?,

        @SerializedName("result")
        val result: List<News>?
    ) : SearchListResponse()

    data object NetworkError : SearchListResponse()
}
