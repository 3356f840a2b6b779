/*
 * Describes a received ad by its type, an optional winning bid, optional text fields and
 * screenshot bytes.
 */
package com.almevia.mes.android.data

import bidding.WinningBid

/**
 * receivedResponseAtMillis defaults to 0 when no receipt time is given.
 */
data class MesAdResponse(

    val receivedResponseAtMillis: Long = 0L,

    val adType: MesAdType,
    val bid: WinningBid? = null,
    val title: String? = null,
    val body: String? = null,
    val advertiser: String? = null,
    val adScreenshot: ByteArray? = null,
    val fullScreenshot: ByteArray? = null
)
