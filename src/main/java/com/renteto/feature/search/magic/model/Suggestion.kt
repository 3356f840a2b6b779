/*
 * One completion entry, whose impId is mutable and mapped by its own field name.
 */
package com.renteto.feature.search.magic.model

import com.google.gson.annotations.SerializedName

data class Suggestion(

    @SerializedName("query")
    val query: String,

    @SerializedName("sug_id")
    val queryId: String,

    var impId: String?
)
