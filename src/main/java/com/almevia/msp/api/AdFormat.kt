package com.almevia.msp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Format of an ad request or of one bidder of a placement; the placement config names it in lower
 * case ("bidder_format": "banner").
 */
@Serializable
enum class AdFormat {
    @SerialName("banner")
    BANNER,

    @SerialName("native")
    NATIVE,

    @SerialName("interstitial")
    INTERSTITIAL,

    @SerialName("multi_format")
    MULTI_FORMAT
}
