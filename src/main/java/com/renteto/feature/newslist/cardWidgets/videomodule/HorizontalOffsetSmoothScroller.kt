package com.renteto.feature.newslist.cardWidgets.videomodule

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a horizontal list until the target item's start sits offset pixels after the list's
 * start.
 */
class HorizontalOffsetSmoothScroller(context: Context, private val offset: Int) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return boxStart - viewStart + offset
    }
}
