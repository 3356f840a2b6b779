/*
 * Holds a hot comment's image list, style and text, mapped by Gson from same-named JSON keys, and
 * is Serializable.
 */
package com.renteto.data.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotCommentInfo(
    @SerializedName("images") val images: List<String> = emptyList(),
    @SerializedName("style") val style: String? = null,
    @SerializedName("text") val text: String? = null
) : Serializable
