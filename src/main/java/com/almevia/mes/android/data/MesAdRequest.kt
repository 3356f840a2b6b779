package com.almevia.mes.android.data

import bidrequest.BidRequestSource

/**
 * Every field except bidRequest must be supplied. When bidRequest is omitted it stays null, so
 * readers must handle its absence regardless of isOpenRtb.
 */
data class MesAdRequest(
    /**
     * The timestamp when the ad request was sent.
     */
    val sentRequestAtMillis: Long,
    /**
     * The bid request that was sent.
     * This field is optional and can be null.
     */
    val bidRequest: BidRequestSource? = null,
    /**
     * The extension data for the ad request.
     */
    val ext: MesAdRequestExt,
    /**
     * The organization identifier.
     */
    val org: String,
    /**
     * The application identifier.
     */
    val app: String,
    val isOpenRtb: Boolean
)
