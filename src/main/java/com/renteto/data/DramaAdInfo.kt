/*
 * Immutable ad text, icon and link, which Gson maps from snake_case keys; DramaMetadata.fromJson
 * builds it from ad_info.
 */
package com.renteto.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DramaAdInfo(
    @SerializedName("ad_text")
    val adText: String,
    @SerializedName("ad_icon")
    val adIcon: String,
    @SerializedName("ad_link")
    val adLink: String,
): Serializable
