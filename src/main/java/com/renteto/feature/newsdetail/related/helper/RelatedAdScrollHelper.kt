/*
 * Watches scrolling of a RecyclerView and logs impressions for the small related-ad rows that are
 * on screen. The constructor attaches the listener. Each downward or zero scroll scans the visible
 * range for visible ad rows, logs a slot impression for each, and also logs a revenue impression
 * for each filled one. The highest position with a revenue impression is remembered, so later
 * scans start after it.
 */
package com.renteto.feature.newsdetail.related.helper

import app.ads.ViewVisibilityUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.feature.newsdetail.related.vh.RelatedAdListSmallItemVH
import kotlin.math.max

class RelatedAdScrollHelper(private val recyclerView: RecyclerView) {

    /**
     * Highest adapter position that has logged a revenue impression; -1 means none yet.
     */
    private var lastPosition: Int = -1
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@RelatedAdScrollHelper.onScrolled(dx, dy)
            }
        }

    init {
        recyclerView.addOnScrollListener(onScrollListener)
    }

    fun onScrolled(dx: Int, dy: Int) {
        // dy is 0 on the layout-driven onScrolled call, so the first visible range is also
        // checked.
        if (dy >= 0) { // skip upward scrolls
            checkItemVisibility()
        }
    }

    private fun checkItemVisibility() {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // A negative first position means no items are laid out.
        if (firstVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }

        // positions up to lastPosition already logged a revenue impression
        var position = max(lastPosition + 1, firstVisibleItemPosition)
        for (i in position..lastVisibleItemPosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder is RelatedAdListSmallItemVH) {
                val adItem = (viewHolder as RelatedAdListSmallItemVH)
                if (ViewVisibilityUtils.isViewVisible(viewHolder.itemView)) {
                    adItem.logAdSlotImpression()
                    if (adItem.isAdFilled) {
                        lastPosition = i
                        adItem.logAdRevenueImpression()
                    }
                }
            }
        }
    }
}
