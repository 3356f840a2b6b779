/*
 * Immutable result of a blank-page check: verdict, white ratio and two timings.
 */
package com.renteto.feature.newsdetail.bean

data class WhiteCheckerParams(
    val isWhite: Boolean,
    val whiteRate: Float,
    val startWhiteCheckDuration: Long,
    val whiteCheckTimeTaken: Long
)
