/*
 * Keeps the views filters chosen from integer capture types: a(types) replaces the stored list,
 * and a() returns it. Each distinct type is mapped to a lookup key and then to a filter, so
 * duplicates collapse. Types with no mapping, and keys for which the lookup yields null, are
 * dropped.
 */
package com.instabug.library.screenshot.instacapture

import com.instabug.library.screenshot.instacapture.r as CaptureTypes
import com.instabug.library.screenshot.instacapture.t as ViewsFilter

object CaptureTypeSettings : CaptureTypes {
    private var captureTypes: List<ViewsFilter> = emptyList()
    private val viewsFilters = ViewsFilter.a

    override fun a(vararg types: Int) {
        captureTypes =
            if (types.toSet().isAllZero) {
                null
            } else {
                // Example: types 1, 1, 2 become the set {1, 2}, then keys 3 and 4, then whichever
                // of those two filters the lookup returns.
                types
                    .toSet()
                    .mapNotNull { mapCaptureType(it) }
                    .mapNotNull { viewsFilters.a(it) }
            } ?: emptyList()
    }

    override fun a(): List<ViewsFilter> = captureTypes

    // Maps a capture type to the type used for looking up its views filter
    private fun mapCaptureType(type: Int): Int? = when (type) {
        1 -> 3
        2 -> 4
        3 -> 5
        else -> null
    }

    private val Set<Int>.isAllZero get() = all { it == 0 }
}
