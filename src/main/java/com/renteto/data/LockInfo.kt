/*
 * Maps drama_id, free_episodes_count and img_url keys onto read-only camelCase properties.
 */
package com.renteto.data

import com.google.gson.annotations.SerializedName

data class LockInfo(
    @SerializedName("drama_id")
    val dramaId: String,

    @SerializedName("free_episodes_count")
    val freeEpisodesCount: Int,

    @SerializedName("img_url")
    val imgUrl: String
)
