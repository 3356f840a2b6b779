package com.renteto.feature.newslist.cardWidgets.videomodule

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a vertical list until the target item's top sits offset pixels below the list's top.
 */
class VerticalOffsetSmoothScroller(context: Context, private val offset: Int) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return boxStart - viewStart + offset
    }
}
