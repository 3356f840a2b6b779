/*
 * Immutable value tying an ad to its ad unit and ad set.
 */
package com.almevia.android.ads.internal.domain

data class AdRecord(
    val adUnitId: String,
    val adId: String,
    val adSetId: String,
)
