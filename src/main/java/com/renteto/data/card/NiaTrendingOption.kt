package com.renteto.data.card

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The names given to SerializedName match the keys NiaTrendingCard reads; params is non-null, so an option
 * always carries its topic parameter.
 */
data class NiaTrendingOption(
    @SerializedName("action_type") val actionType: String?,
    @SerializedName("intent") val intent: String?,
    @SerializedName("meta") val meta: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("params") val params: NiaTrendingOptionParameter
) : Serializable
