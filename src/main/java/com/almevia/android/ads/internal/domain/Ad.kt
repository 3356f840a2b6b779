/*
 * Holds one ad's parsed fields beside its raw text; localCachePath is the only mutable field and
 * starts null.
 */
package com.almevia.android.ads.internal.domain

data class Ad(
    val raw: String,
    val requestId: String,
    val adId: String,
    val adSetId: String,
    val creative: Creative,
    val price: Double,
    val startTimeMillis: Long,
    val expireTimeMillis: Long,
    val encryptedAdToken: String,
    val pelriMex: PelriMex,
    var localCachePath: String? = null
)
