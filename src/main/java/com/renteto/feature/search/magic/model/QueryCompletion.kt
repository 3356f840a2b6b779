/*
 * Gson-parsed completion response, where either field is null when its JSON key is missing.
 */
package com.renteto.feature.search.magic.model

import com.google.gson.annotations.SerializedName

data class QueryCompletion(
    @SerializedName("impid")
    val impId: String?,
    @SerializedName("sug_queries")
    val suggestions: List<Suggestion>?,
)
