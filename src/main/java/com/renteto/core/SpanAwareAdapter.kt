package com.renteto.core

import adapters.FooterAdapter
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpanAwareAdapter : FooterAdapter() {

    var itemAdapter: BaseFragment2<*, *>? = null

    /** The footer's retry goes to the list of the fragment that shows it. */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(parent, loadState).also { (it as ItemViewHolder).fragment = itemAdapter!! }
    }

    /**
     * Ensures that the loading and retry item always occupies all the remaining space of the row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The result is discarded, so this call runs only for any side effect it has.
        getItemViewType(-1)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Replaces any span lookup already set on the grid manager.
            layoutManager.spanSizeLookup =
                GridSpanSizeLookup(recyclerView, layoutManager)
        }
    }

    /**
     * Ensures that items laid out by a StaggeredGridLayoutManager occupy the full span.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Throws if the holder is not an ItemViewHolder, so this adapter must only create that
        // holder type.
        val p = (holder as ItemViewHolder).itemView.layoutParams
        if (p is StaggeredGridLayoutManager.LayoutParams) {
            p.isFullSpan = true
        }
    }
}
