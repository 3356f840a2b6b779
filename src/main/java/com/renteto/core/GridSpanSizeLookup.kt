/*
 * Makes rows of one adapter view type fill the whole grid row, while every other row takes one
 * column.
 */
package com.renteto.core

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpanSizeLookup(val recyclerView : RecyclerView, val layoutManager : GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // With spanCount 3, a matching row returns 3 and any other returns 1.
        return if (recyclerView.adapter!!.getItemViewType(position) == 2131558590) layoutManager.spanCount else 1
    }
}
