/*
 * Holds one option's topic id, image and summary, mapped from JSON keys by Gson and
 * Java-serializable.
 */
package com.renteto.data.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NiaTrendingOptionParameter(
    @SerializedName("topic_id")
    val topicId: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("summary")
    val summary: String?
) : Serializable
