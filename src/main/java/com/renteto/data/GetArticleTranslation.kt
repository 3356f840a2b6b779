/*
 * Holds a non-null doc_id and lang pair, which Gson reads and writes under those same keys.
 */
package com.renteto.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GetArticleTranslation(
    @SerializedName(value = "doc_id")
    val doc_id: String,
    @SerializedName(value = "lang")
    val lang: String,
) : Serializable
