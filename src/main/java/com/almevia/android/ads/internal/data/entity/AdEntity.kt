package com.almevia.android.ads.internal.data.entity

/**
 * pelriMex is the only mutable field, so it can be set after construction; copies made with copy()
 * share its map reference.
 */
data class AdEntity(
    val raw: String,
    val requestId: String,
    val adId: String,
    val adSetId: String,
    val creative: CreativeEntity,
    val price: Double,
    val startTimeMs: Long,
    val expirationMs: Long,
    val encryptedAdToken: String,
    var pelriMex: Map<String, String>? = null
)
