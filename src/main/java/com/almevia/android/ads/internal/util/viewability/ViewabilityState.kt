/*
 * Holds one snapshot of a view's viewport, bounds, visible rectangle and visible times, and
 * derives viewable and visible flags from them.
 */
package com.almevia.android.ads.internal.util.viewability

internal data class ViewabilityState(
    val viewportWidth: Int, val viewportHeight: Int,
    val viewTop: Int, val viewLeft: Int, val viewRight: Int, val viewBottom: Int,
    val visibleTop: Int, val visibleLeft: Int, val visibleRight: Int, val visibleBottom: Int,
    val visibleTime100: Long, val visibleTime75: Long,
    val visibleTime50: Long, val visibleTime25: Long, val visibleTime1: Long
) {
    /**
     * Only the 100, 75 and 50 times count; any one of them reaching 1000 is enough.
     */
    val viewable: Boolean
        get() = visibleTime100 >= 1000L ||
                visibleTime75 >= 1000L ||
                visibleTime50 >= 1000L

    val visible: Boolean
        get() = visibleRight > visibleLeft && visibleBottom > visibleTop
}
