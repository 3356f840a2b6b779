/*
 * Gson-mapped search suggestion payload: a nullable list of Topic plus a nullable impid string.
 */
package com.renteto.feature.search.keyword.data

import com.google.gson.annotations.SerializedName

data class QuerySuggestion(
    @SerializedName("queries")
    val queries: List<Topic>?,
    @SerializedName("impid")
    val impid: String?,
)
