package app.sticky

import android.graphics.Bitmap

/**
 * An adapter whose rows fall into groups: StickyHeaderDecoration draws each group's header bitmap
 * above the group's first row and, when sticky is on, pins the current one to the top.
 */
interface StickyHeaderProvider {
    fun enableSticky(): Boolean

    fun isGroupHeader(position: Int): Boolean

    fun getHeaderBitmap(position: Int): Bitmap?
}
