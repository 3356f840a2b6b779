/*
 * Link address and display name from "link" and "name"; either may be null.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExternalLinkInfo(
    @SerializedName(value = "link") val url: String?,
    @SerializedName(value = "name") val name: String?,
): Serializable
