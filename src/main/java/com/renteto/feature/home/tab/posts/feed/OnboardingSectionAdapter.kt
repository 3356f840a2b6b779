/*
 * Supplies exactly one row for a RecyclerView. The row is inflated from LinearRootBinding and
 * carries no bound data. It marks itself full-span when attached, which requires the list to use a
 * StaggeredGridLayoutManager.
 */
package com.renteto.feature.home.tab.posts.feed

import app.ui.binding.LinearRootBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Single onboarding section item spanning all grid columns
 */
class OnboardingSectionAdapter : RecyclerView.Adapter<OnboardingSectionAdapter.OnboardingSectionViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingSectionViewHolder {
        return OnboardingSectionViewHolder.from(parent)
    }

    override fun onViewAttachedToWindow(holder: OnboardingSectionViewHolder) {
        // Full span is set on attach, when the layout params come from the staggered grid manager;
        // the cast requires that manager on the RecyclerView.
        super.onViewAttachedToWindow(holder)
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
    }

    /**
     * Nothing to bind; the row's content comes entirely from the inflated layout.
     */
    override fun onBindViewHolder(
        holder: OnboardingSectionViewHolder,
        position: Int
    ) {
    }

    override fun getItemCount(): Int {
        return 1
    }

    class OnboardingSectionViewHolder(val binding: LinearRootBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflates without attaching to the parent, since RecyclerView adds the item view
             * itself.
             */
            fun from(parent: ViewGroup): OnboardingSectionViewHolder {
                val binding = LinearRootBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return OnboardingSectionViewHolder(binding)
            }
        }
    }
}
