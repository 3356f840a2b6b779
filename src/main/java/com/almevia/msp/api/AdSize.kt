/*
 * Holds an ad's width and height in one value, with flags marking whether it is an inline or an
 * anchor adaptive banner.
 */
package com.almevia.msp.api

data class AdSize (
    val width: Int,
    val height: Int,
    val isInlineAdaptiveBanner: Boolean,
    val isAnchorAdaptiveBanner: Boolean
)
