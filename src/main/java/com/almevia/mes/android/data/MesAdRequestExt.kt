/*
 * Carries the extra context of one ad request: required placement, ad network placement, slot,
 * user and bucket values, with position defaulting to 0.
 */
package com.almevia.mes.android.data

data class MesAdRequestExt(
    val docId: String? = null,
    val sessionId: String? = null,
    val source: String? = null,

    /**
     * The position of the request.
     */
    val position: Int = 0,
    val placementId: String,
    val adnetworkPlacementId: String,
    val buckets: List<String>,
    val adSlotId: String,
    val userId: String,
)
