/*
 * Records where an ad view sits on screen and how long it stayed visible at each coverage level,
 * flattened into comma-joined strings.
 */
package com.almevia.android.ads.internal.domain

data class AdViewability(
    val viewportWidth : Int,
    val viewportHeight: Int,
    val viewTop: Int,
    val viewLeft: Int,
    val viewRight: Int,
    val viewBottom: Int,
    val visibleTime100: Long,
    val visibleTime75: Long,
    val visibleTime50: Long,
    val visibleTime25: Long,
    val visibleTime1: Long,
) {
    /**
     * Order is top, left, bottom, right, not constructor order; top 10, left 0, bottom 200, right
     * 300 gives "10,0,200,300".
     */
    val viewPosition: String
        get() = "$viewTop,$viewLeft,$viewBottom,$viewRight"
    /**
     * Width then height, e.g. "1080,1920".
     */
    val viewportSize: String
        get() = "$viewportWidth,$viewportHeight"
    /**
     * Runs from the 100 level down to the 1 level.
     */
    val visibleTimes: String
        get() = "$visibleTime100,$visibleTime75,$visibleTime50,$visibleTime25,$visibleTime1"
}
