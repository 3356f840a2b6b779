package com.renteto.data

import json.JsonName

/**
 * Non-null fields: the JSON must supply drama_id, free_episodes_count and img_url.
 */
data class LockInfo(
    @JsonName("drama_id")
    val dramaId: String,

    @JsonName("free_episodes_count")
    val freeEpisodesCount: Int,

    @JsonName("img_url")
    val imgUrl: String
)
