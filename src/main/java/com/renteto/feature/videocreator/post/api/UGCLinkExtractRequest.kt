/*
 * Wraps the single url to send, serialized under the JSON key url.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class UGCLinkExtractRequest(
    @SerializedName("url")
    val url: String
)
